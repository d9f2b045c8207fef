/*
 * Lists the aulas, stored as rows of the ubicaciones table, and lets the user add, rename and
 * delete them. Each database call runs synchronously through BaseDatos.kt and answers through its
 * onSuccess or onError lambda. After every change the list is read again with cargarUbicaciones
 * instead of being patched in place. AulasScreen creates the shared MutableState holders and
 * passes them down, so helpers and cards all write the same state. CampoAgregar is reused by
 * CatalogoScreen, and DialogoActualizar by ResponsablesScreen.
 */
package com.example.inventario_app

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
 * The route string must match the "editarAula/{id}" pattern registered in InventarioApp, where the
 * id is parsed back into an Int.
 */
fun irAEditarAula(navController: NavHostController, id: Int) {
    navController.navigate("editarAula/$id")
}

/** Deletes the aula, then reloads the list; the result is told through mensaje. */
fun eliminarAula(
    id: Int,
    context: Context,
    mensaje: MutableState<String>,
    cargando: MutableState<Boolean>,
    ubicaciones: MutableState<List<Ubicacion>>
) {
    cargando.value = true
    // On success the list is re-read, so a failing reload replaces "Aula eliminada" with "Error al
    // cargar". Bienes that point to the deleted id are not touched.
    eliminarUbicacion(id, context, {
        mensaje.value = "Aula eliminada"
        cargarUbicaciones(context, mensaje, ubicaciones)
    }, { mensaje.value = "Error al eliminar" })
    cargando.value = false
}

/**
 * Replaces the whole list with the rows as read, ordered by id. On failure the list keeps its
 * previous contents and only mensaje changes.
 */
private fun cargarUbicaciones(context: Context, mensaje: MutableState<String>, ubicaciones: MutableState<List<Ubicacion>>) =
    consultarUbicaciones(context, { ubicaciones.value = it }, { mensaje.value = "Error al cargar" })

@Composable
fun AulasScreen(navController: NavHostController) {
    val context = LocalContext.current
    val ubicaciones = remember { mutableStateOf(listOf<Ubicacion>()) }
    val mensaje = remember { mutableStateOf("") }
    val cargando = remember { mutableStateOf(false) }
    val ubicacionSeleccionada = remember { mutableStateOf<Ubicacion?>(null) }
    val mostrarDialogoEditar = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { cargarUbicaciones(context, mensaje, ubicaciones) }

    Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
        // CampoAgregar has already rejected blank names and trimmed the text. After a successful
        // insert the list is reloaded so it shows the new row with its generated id.
        CampoAgregar("Nombre del aula", mensaje) { nombre ->
            registrarUbicacion(nombre, context, { cargarUbicaciones(context, mensaje, ubicaciones) }, { mensaje.value = "Error al guardar" })
        }
        if (cargando.value) LinearProgressIndicator(Modifier.fillMaxWidth())
        Text(mensaje.value)
        ubicaciones.value.forEach { ubicacion ->
            Card(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                AulasCardContent(ubicacion, navController, context, ubicacionSeleccionada, mostrarDialogoEditar, mensaje, cargando, ubicaciones)
            }
        }
    }

    // Copied into a local val because a MutableState value cannot be smart-cast to non-null in the
    // check below.
    val seleccionada = ubicacionSeleccionada.value
    if (mostrarDialogoEditar.value && seleccionada != null) {
        // Remembered per selected aula and dropped when the dialog leaves composition, so a
        // cancelled edit is gone next time and the field starts again from the stored nombre.
        val nombre = remember(seleccionada) { mutableStateOf(seleccionada.nombre) }
        DialogoActualizar("Actualizar aula", mostrarDialogoEditar, {
            // copy keeps the aula's id and replaces only nombre, so the UPDATE targets the
            // selected row.
            actualizarUbicacion(seleccionada.copy(nombre = nombre.value), context, {
                mensaje.value = "Aula actualizada"
                cargarUbicaciones(context, mensaje, ubicaciones)
            }, { mensaje.value = "Error al guardar" })
        }) { OutlinedTextField(nombre.value, { nombre.value = it }, label = { Text("Nombre") }) }
    }
}

@Composable
fun EditarAulaScreen(navController: NavHostController, id: Int) {
    val context = LocalContext.current
    val nombre = remember { mutableStateOf("") }
    val mensaje = remember { mutableStateOf("") }
    // Loads all ubicaciones and keeps the nombre of the one whose id matches. When none matches,
    // the field stays empty.
    LaunchedEffect(id) {
        consultarUbicaciones(context, { lista -> lista.find { it.id == id }?.let { nombre.value = it.nombre } }, { mensaje.value = "Error al cargar" })
    }
    Column(Modifier.padding(16.dp)) {
        OutlinedTextField(nombre.value, { nombre.value = it }, Modifier.fillMaxWidth(), label = { Text("Nombre") })
        // The typed nombre is saved as is, untrimmed, under the route's id. The screen is popped
        // only when the write succeeds.
        Button(onClick = {
            actualizarUbicacion(Ubicacion(id, nombre.value), context, { navController.popBackStack() }, { mensaje.value = "Error al guardar" })
        }) { Text("Guardar") }
        Text(mensaje.value)
    }
}

/** A name field with "Agregar": a blank name shows "Ingrese un nombre", else agregar gets it and the field is cleared. */
@Composable
fun CampoAgregar(etiqueta: String, mensaje: MutableState<String>, agregar: (String) -> Unit) {
    val nombre = remember { mutableStateOf("") }
    OutlinedTextField(nombre.value, { nombre.value = it }, Modifier.fillMaxWidth(), label = { Text(etiqueta) })
    Button(onClick = {
        if (nombre.value.isBlank()) {
            mensaje.value = "Ingrese un nombre"
        } else {
            mensaje.value = ""
            // The field is cleared right after agregar returns, whether or not the insert
            // succeeded. An error then shows only through mensaje.
            agregar(nombre.value.trim())
            nombre.value = ""
        }
    }) { Text("Agregar") }
}

/** An "Actualizar ..." dialog over campos: Guardar runs guardar and closes it, Cancelar only closes it. */
@Composable
fun DialogoActualizar(titulo: String, mostrar: MutableState<Boolean>, guardar: () -> Unit, campos: @Composable () -> Unit) {
    // guardar runs before the dialog closes. onDismissRequest, from a tap outside or the back
    // action, closes it like Cancelar without saving.
    AlertDialog(
        onDismissRequest = { mostrar.value = false },
        title = { Text(titulo) },
        text = { Column { campos() } },
        confirmButton = {
            Button(onClick = {
                guardar()
                mostrar.value = false
            }) { Text("Guardar") }
        },
        dismissButton = { TextButton(onClick = { mostrar.value = false }) { Text("Cancelar") } }
    )
}
