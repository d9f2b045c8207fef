package com.example.inventario_app

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

/**
 * Card content for one responsable: its data followed by a row with three action buttons.
 */
internal class ResponsableDetailsColumn(
    private val responsable: Responsable,
    private val navController: NavHostController,
    private val context: Context,
    private val responsableSeleccionado: MutableState<Responsable?>,
    private val mostrarDialogoEditar: MutableState<Boolean>,
    private val mensaje: MutableState<String>,
    private val cargando: MutableState<Boolean>,
    private val responsables: MutableState<List<Responsable>>,
    private val responsablesFiltrados: MutableState<List<Responsable>>
) {
    /**
     * Draws the responsable's data, then the action row.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // A single 16 dp padding wraps the whole column, so the texts and the button row share
        // the same inset.
        // Column
        Column(Modifier.padding(16.dp)) {
            // The name is always shown, in bold titleSmall; the remaining fields are optional.
            Text(responsable.nombre, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)

            val dni = responsable.dni
            // Each optional field sits in its own replace group, so a field turning null or
            // non-null changes only that group and leaves its siblings' slots in place.
            // A null dni prints no line at all; an empty string would still print the "DNI: "
            // label.
            if (dni != null) {
                Text("DNI: $dni", style = MaterialTheme.typography.bodySmall)
            }

            val correo = responsable.correo
            if (correo != null) {
                Text("Correo: $correo", style = MaterialTheme.typography.bodySmall)
            }

            val celular = responsable.celular
            if (celular != null) {
                Text("Celular: $celular", style = MaterialTheme.typography.bodySmall)
            }

            // The 8 dp spacer separates the data lines from the buttons.
            Spacer(Modifier.height(8.dp))

            // Row with the action buttons
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                // First button: primary color, uses the nav controller
                // All three buttons have weight 1, so they split the free width equally after the two
                // 4 dp spacers.
                // The click lambda is rebuilt only when the nav controller instance or the responsable
                // changes; otherwise the remembered one is reused, keeping the Button's input stable.
                val editarAction = remember(navController, responsable) { createEditarAction(navController, responsable) }
                Button(
                    editarAction,
                    Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
                ) { Text("Editar") }

                Spacer(Modifier.width(4.dp))

                // Second button: secondary color, selects the responsable and opens the edit dialog
                // This action captures the two state holders, but only the responsable is checked, so
                // the remembered lambda keeps whatever holders it first captured.
                val seleccionAction = remember(responsable) {
                    createActualizarAction(responsable, responsableSeleccionado, mostrarDialogoEditar)
                }
                Button(
                    seleccionAction,
                    Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.secondary)
                ) { Text("Actualizar") }

                Spacer(Modifier.width(4.dp))

                // Third button: error color, updates the lists and status message
                // The delete action is keyed on the responsable and context; the message,
                // loading and list states it writes to are not part of the key.
                val eliminarAction = remember(responsable, context) {
                    createEliminarAction(responsable, context, mensaje, cargando, responsables, responsablesFiltrados)
                }
                Button(
                    eliminarAction,
                    Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)
                ) { Text("Eliminar") }
            }
        }
    }
}
