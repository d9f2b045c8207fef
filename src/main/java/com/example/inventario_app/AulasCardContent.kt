/*
 * Draws one card for an Ubicacion inside a caller's Column: its name and ID on the left and three
 * action buttons on the right. Every button acts only when ubicacion.id is non-null. Editar
 * navigates by ID. Actualizar and Eliminar only write to MutableState objects the caller owns, so
 * the caller's screen shows the dialog, messages and updated list.
 */
package com.example.inventario_app

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

/**
 * Aulas card content: name and ID, with edit, update and delete buttons.
 * Edit calls irAEditarAula; Update sets ubicacionSeleccionada and opens the dialog.
 */
@Composable
fun ColumnScope.AulasCardContent(
    ubicacion: Ubicacion,
    navController: NavHostController,
    context: Context,
    ubicacionSeleccionada: MutableState<Ubicacion?>,
    mostrarDialogoEditar: MutableState<Boolean>,
    mensaje: MutableState<String>,
    cargando: MutableState<Boolean>,
    ubicaciones: MutableState<List<Ubicacion>>
) {
    Column(Modifier.padding(16.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the name column take all the width the button row leaves over, so a
            // long name shrinks its own area instead of pushing the buttons off the card.
            Column(Modifier.weight(1f)) {
                Text(ubicacion.nombre, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                // A null id is interpolated as the text "ID: null", while the buttons below stay
                // inert for that card.
                Text("ID: ${ubicacion.id}", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

                // With a null id the let block is skipped, so the click does nothing and gives no
                // feedback.
                Button(
                    onClick = {
                        ubicacion.id?.let { irAEditarAula(navController, it) }
                    },
                    modifier = Modifier.padding(end = 4.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.secondary)
                ) {
                    Text("Editar")
                }

                Button(
                    onClick = {
                        ubicacion.id?.let {
                            // The whole Ubicacion is stored, not just the id. The id check is only
                            // a guard, and its value is unused.
                            ubicacionSeleccionada.value = ubicacion
                            // Both writes happen in the same click, so the next recomposition sees
                            // the flag and the selection together.
                            mostrarDialogoEditar.value = true
                        }
                    },
                    modifier = Modifier.padding(end = 4.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.tertiary)
                ) {
                    Text("Actualizar")
                }

                // Eliminar hands the shared mensaje, cargando and ubicaciones states to
                // eliminarAula, so its result reaches the caller's screen through them
                // and not through this card.
                Button(
                    onClick = {
                        ubicacion.id?.let { id ->
                            eliminarAula(id, context, mensaje, cargando, ubicaciones)
                        }
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)
                ) {
                    Text("Eliminar")
                }
            }
        }
    }
}
