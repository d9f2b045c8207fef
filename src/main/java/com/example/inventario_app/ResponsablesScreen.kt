/*
 * Manages responsables through an add form, a name or DNI search and a lazily built list of cards.
 * It offers two ways to edit: a dialog and a separate EditarResponsableScreen. CamposResponsable
 * holds the four text fields as state and converts them to a Responsable, with blanks becoming
 * null. ResponsablesScreen keeps the loaded list and the filtered list side by side. A load, a
 * search keystroke or a delete updates both, so they stay consistent with the current search text.
 * The create*Action functions build click handlers over this screen's state.
 */
package com.example.inventario_app

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

/**
 * A responsable without an id gives a handler that does nothing. Otherwise the handler opens
 * "editarResponsable/id".
 */
fun createEditarAction(navController: NavHostController, responsable: Responsable): () -> Unit = {
    responsable.id?.let { navController.navigate("editarResponsable/$it") }
}

/** Selects the responsable and opens the "Actualizar responsable" dialog. */
fun createActualizarAction(
    responsable: Responsable,
    responsableSeleccionado: MutableState<Responsable?>,
    mostrarDialogoEditar: MutableState<Boolean>
): () -> Unit = {
    responsableSeleccionado.value = responsable
    mostrarDialogoEditar.value = true
}

/** Deletes the responsable and takes it out of both lists. */
fun createEliminarAction(
    responsable: Responsable,
    context: Context,
    mensaje: MutableState<String>,
    cargando: MutableState<Boolean>,
    responsables: MutableState<List<Responsable>>,
    responsablesFiltrados: MutableState<List<Responsable>>
): () -> Unit = {
    responsable.id?.let { id ->
        cargando.value = true
        // The lists are filtered in memory instead of reloaded, so the search text still applies.
        // On failure both lists stay unchanged and only mensaje changes.
        eliminarResponsable(id, context, {
            mensaje.value = "Responsable eliminado"
            responsables.value = responsables.value.filter { it.id != id }
            responsablesFiltrados.value = responsablesFiltrados.value.filter { it.id != id }
        }, { mensaje.value = "Error al eliminar" })
        cargando.value = false
    }
}

/** The responsables whose nombre or DNI contains texto, ignoring case. */
private fun filtrar(responsables: List<Responsable>, texto: String) =
    responsables.filter { it.nombre.contains(texto, ignoreCase = true) || it.dni?.contains(texto, ignoreCase = true) == true }

/** The four fields of a responsable, as they are typed. */
private class CamposResponsable(responsable: Responsable? = null) {
    /**
     * Each field is its own state, so typing recomposes only what reads it. A null responsable
     * gives four empty fields.
     */
    val nombre = mutableStateOf(responsable?.nombre ?: "")
    val dni = mutableStateOf(responsable?.dni ?: "")
    val correo = mutableStateOf(responsable?.correo ?: "")
    val celular = mutableStateOf(responsable?.celular ?: "")

    /** The responsable with this id and these fields, a blank one stored as null. */
    fun aResponsable(id: Int?) = Responsable(
        id, nombre.value.trim(), dni.value.ifBlank { null }, correo.value.ifBlank { null }, celular.value.ifBlank { null }
    )

    @Composable
    fun Campos() {
        // Labels and fields come in a fixed order, Nombre, DNI, Correo, Celular, and each field
        // writes straight into its own state.
        listOf("Nombre" to nombre, "DNI" to dni, "Correo" to correo, "Celular" to celular).forEach { (etiqueta, valor) ->
            OutlinedTextField(valor.value, { valor.value = it }, Modifier.fillMaxWidth(), label = { Text(etiqueta) })
        }
    }
}

@Composable
fun ResponsablesScreen(navController: NavHostController) {
    val context = LocalContext.current
    val responsables = remember { mutableStateOf(listOf<Responsable>()) }
    val responsablesFiltrados = remember { mutableStateOf(listOf<Responsable>()) }
    val busqueda = remember { mutableStateOf("") }
    val mensaje = remember { mutableStateOf("") }
    val cargando = remember { mutableStateOf(false) }
    val responsableSeleccionado = remember { mutableStateOf<Responsable?>(null) }
    val mostrarDialogoEditar = remember { mutableStateOf(false) }
    // The whole form is one CamposResponsable held in state, so replacing it with a new instance
    // clears all four fields at once.
    val nuevo = remember { mutableStateOf(CamposResponsable()) }
    val cargar = {
        consultarResponsables(context, {
            responsables.value = it
            // The current search text is reapplied on every load. filtrar matches nombre or DNI
            // ignoring case, so "ana" finds "Mariana", and an empty search keeps everyone.
            responsablesFiltrados.value = filtrar(it, busqueda.value)
        }, { mensaje.value = "Error al cargar" })
    }
    LaunchedEffect(Unit) { cargar() }

    Column(Modifier.padding(16.dp)) {
        nuevo.value.Campos()
        // Only nombre is required, and the other three fields may be blank.
        Button(onClick = {
            if (nuevo.value.nombre.value.isBlank()) {
                mensaje.value = "Ingrese un nombre"
            } else {
                // aResponsable(null) trims nombre and turns a blank DNI, correo or celular into
                // null. For example, a DNI of "  " is stored as NULL, while " 123 " keeps its
                // spaces.
                val responsable = nuevo.value.aResponsable(null)
                registrarResponsable(responsable.nombre, responsable.dni, responsable.correo, responsable.celular, context, {
                    mensaje.value = ""
                    // The form is cleared only after a successful insert, so a failed one keeps
                    // the typed values.
                    nuevo.value = CamposResponsable()
                    cargar()
                }, { mensaje.value = "Error al guardar" })
            }
        }) { Text("Agregar") }
        OutlinedTextField(busqueda.value, {
            busqueda.value = it
            // Filters the already loaded list without querying the database.
            responsablesFiltrados.value = filtrar(responsables.value, it)
        }, Modifier.fillMaxWidth(), label = { Text("Buscar") })
        if (cargando.value) LinearProgressIndicator(Modifier.fillMaxWidth())
        Text(mensaje.value)
        val lista = responsablesFiltrados.value
        val claveDe = ResponsableKeyAt({ it.id }, lista)
        LazyColumn {
            // When claveDe gives null, the item's index is used as its key.
            items(lista.size, key = { claveDe(it) ?: it }, contentType = ResponsableContentTypeAt(ResponsableKeyDefault, lista)) { index ->
                Card(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                    with(
                        ResponsableDetailsColumn(
                            lista[index], navController, context, responsableSeleccionado, mostrarDialogoEditar,
                            mensaje, cargando, responsables, responsablesFiltrados
                        )
                    ) { invoke() }
                }
            }
        }
    }

    val seleccionado = responsableSeleccionado.value
    if (mostrarDialogoEditar.value && seleccionado != null) {
        // Rebuilt for each selected responsable and dropped when the dialog leaves composition, so
        // a cancelled edit starts again from the stored values.
        val campos = remember(seleccionado) { CamposResponsable(seleccionado) }
        DialogoActualizar("Actualizar responsable", mostrarDialogoEditar, {
            // aResponsable keeps the selected id, so the UPDATE writes all four fields of that
            // row. A blank field sets the stored value to NULL.
            actualizarResponsable(campos.aResponsable(seleccionado.id), context, {
                mensaje.value = "Responsable actualizado"
                cargar()
            }, { mensaje.value = "Error al guardar" })
        }) { campos.Campos() }
    }
}

@Composable
fun EditarResponsableScreen(navController: NavHostController, id: Int) {
    val context = LocalContext.current
    val campos = remember { mutableStateOf(CamposResponsable()) }
    val mensaje = remember { mutableStateOf("") }
    // Keyed on id, so a new id reloads. When no responsable matches, the fields stay empty.
    LaunchedEffect(id) {
        consultarResponsables(context, { lista ->
            lista.find { it.id == id }?.let { campos.value = CamposResponsable(it) }
        }, { mensaje.value = "Error al cargar" })
    }
    Column(Modifier.padding(16.dp)) {
        campos.value.Campos()
        // Writes the fields as typed under the route's id, then pops back only when the write
        // succeeds.
        Button(onClick = {
            actualizarResponsable(campos.value.aResponsable(id), context, { navController.popBackStack() }, { mensaje.value = "Error al guardar" })
        }) { Text("Guardar") }
        Text(mensaje.value)
    }
}
