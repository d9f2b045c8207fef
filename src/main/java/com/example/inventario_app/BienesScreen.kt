/*
 * Shows the bienes as a full list with a delete action, a registration form, per-catalog counts,
 * and lists filtered to one grupo, clase, responsable or ubicacion. Each screen reads the bienes
 * once on entering composition through rememberBienes, which runs the LEFT JOIN query of
 * consultarBienes. All filtering and grouping is then done in memory on that list.
 * RegistroBienScreen loads the four catalogs as (id, nombre) pairs for Selector chips and inserts
 * only when a name and all four ids are chosen. ReportesScreen builds the routes that open the
 * filtered screens, so its route prefixes must match the NavHost patterns.
 */
package com.example.inventario_app

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

/** The bienes as they stand in the database; mensaje tells when they could not be read. */
@Composable
private fun rememberBienes(mensaje: MutableState<String>): MutableState<List<Bien>> {
    val context = LocalContext.current
    val bienes = remember { mutableStateOf(listOf<Bien>()) }
    // The load runs once per entry into composition. A failure leaves the list empty and sets
    // "Error al cargar".
    LaunchedEffect(Unit) { consultarBienes(context, { bienes.value = it }, { mensaje.value = "Error al cargar" }) }
    return bienes
}

/** One bien with the names it points to; Eliminar shows only when onEliminar is given. */
@Composable
private fun BienCard(bien: Bien, onEliminar: (() -> Unit)? = null) {
    // A null name, from a bien whose referenced row is gone, prints as "null" in these string
    // templates.
    Card(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Column(Modifier.padding(16.dp)) {
            Text(bien.nombre, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
            Text("Grupo: ${bien.grupo}", style = MaterialTheme.typography.bodySmall)
            Text("Clase: ${bien.clase}", style = MaterialTheme.typography.bodySmall)
            Text("Responsable: ${bien.responsable}", style = MaterialTheme.typography.bodySmall)
            Text("Ubicación: ${bien.ubicacion}", style = MaterialTheme.typography.bodySmall)
            // Without onEliminar the card has no button, which is how the filtered screens show
            // it.
            if (onEliminar != null) {
                Button(onEliminar, colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)) {
                    Text("Eliminar")
                }
            }
        }
    }
}

@Composable
fun ListaBienesScreen(navController: NavHostController) {
    val context = LocalContext.current
    val mensaje = remember { mutableStateOf("") }
    val bienes = rememberBienes(mensaje)
    Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
        Text("Bienes", style = MaterialTheme.typography.titleLarge)
        Text(mensaje.value)
        // Also shown when the empty list comes from a failed load, together with the error text
        // above it.
        if (bienes.value.isEmpty()) Text("No hay bienes registrados")
        bienes.value.forEach { bien -> BienCard(bien, DeleteBienAction(bien, context, bienes)) }
    }
}

/** A chooser: the names of one catalog, the chosen one marked; a tap chooses. */
@Composable
private fun Selector(titulo: String, opciones: List<Pair<Int?, String>>, elegido: MutableState<Int?>) {
    Text(titulo, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.titleSmall)
    Row(Modifier.horizontalScroll(rememberScrollState())) {
        // A chip is marked when its id equals elegido.value, and a tap stores that id. Tapping the
        // marked chip keeps it chosen rather than clearing it.
        opciones.forEach { (id, nombre) ->
            FilterChip(elegido.value == id, { elegido.value = id }, { Text(nombre) }, Modifier.padding(end = 4.dp))
        }
    }
}

@Composable
fun RegistroBienScreen(navController: NavHostController) {
    val context = LocalContext.current
    val nombre = remember { mutableStateOf("") }
    val mensaje = remember { mutableStateOf("") }
    // The pairs use Int? to fit Selector and Ubicacion's nullable id. The chosen ids below start
    // at null, meaning nothing chosen yet.
    val grupos = remember { mutableStateOf(listOf<Pair<Int?, String>>()) }
    val clases = remember { mutableStateOf(listOf<Pair<Int?, String>>()) }
    val responsables = remember { mutableStateOf(listOf<Pair<Int?, String>>()) }
    val ubicaciones = remember { mutableStateOf(listOf<Pair<Int?, String>>()) }
    val grupoId = remember { mutableStateOf<Int?>(null) }
    val claseId = remember { mutableStateOf<Int?>(null) }
    val responsableId = remember { mutableStateOf<Int?>(null) }
    val ubicacionId = remember { mutableStateOf<Int?>(null) }
    LaunchedEffect(Unit) {
        // One shared error lambda, so any of the four queries that fails sets the same message
        // while the others still fill their lists.
        val error = { mensaje.value = "Error al cargar" }
        consultarGrupos(context, { lista -> grupos.value = lista.map { it.id to it.nombre } }, error)
        consultarClases(context, { lista -> clases.value = lista.map { it.id to it.nombre } }, error)
        consultarResponsables(context, { lista -> responsables.value = lista.map { it.id to it.nombre } }, error)
        consultarUbicaciones(context, { lista -> ubicaciones.value = lista.map { it.id to it.nombre } }, error)
    }

    Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
        OutlinedTextField(nombre.value, { nombre.value = it }, Modifier.fillMaxWidth(), label = { Text("Nombre del bien") })
        Selector("Grupo", grupos.value, grupoId)
        Selector("Clase", clases.value, claseId)
        Selector("Responsable", responsables.value, responsableId)
        Selector("Ubicación", ubicaciones.value, ubicacionId)
        // The states are copied into locals so the null checks smart-cast them to Int for
        // registrarBien.
        Button(onClick = {
            val grupo = grupoId.value
            val clase = claseId.value
            val responsable = responsableId.value
            val ubicacion = ubicacionId.value
            if (nombre.value.isBlank() || grupo == null || clase == null || responsable == null || ubicacion == null) {
                mensaje.value = "Complete todos los campos"
            } else {
                // The name is stored trimmed. On failure the form keeps its values, so the user
                // can retry.
                registrarBien(nombre.value.trim(), grupo, clase, responsable, ubicacion, context, {
                    // As the Lista tab does: a fresh Registro opens from its tab next time.
                    navController.navigate("lista") { popUpTo("card") }
                }, { mensaje.value = "Error al guardar" })
            }
        }) { Text("Registrar") }
        Text(mensaje.value)
    }
}

@Composable
fun ReportesScreen(navController: NavHostController) {
    val mensaje = remember { mutableStateOf("") }
    // Reading .value here ties this screen to the state, so it recomposes once the load fills the
    // list.
    val bienes = rememberBienes(mensaje).value
    Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
        Text("Total de bienes: ${bienes.size}", style = MaterialTheme.typography.titleLarge)
        Text(mensaje.value)
        // Each Triple holds a heading, the route prefix of its filtered screen and the bienes
        // grouped by (id, name). groupBy keeps first-seen order, so the groups follow the bienes'
        // id order.
        listOf(
            Triple("Por grupo", "bienesPorGrupo", bienes.groupBy { it.grupoId to it.grupo }),
            Triple("Por clase", "bienesPorClase", bienes.groupBy { it.claseId to it.clase }),
            Triple("Por responsable", "bienesPorResponsable", bienes.groupBy { it.responsableId to it.responsable }),
            Triple("Por ubicación", "bienesPorUbicacion", bienes.groupBy { it.ubicacionId to it.ubicacion })
        ).forEach { (titulo, ruta, grupos) ->
            Text(titulo, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.titleMedium)
            // Example: three bienes with grupoId 2 named Muebles give "Muebles (3)", and a tap
            // navigates to "bienesPorGrupo/2".
            grupos.forEach { (clave, lista) ->
                Text(
                    "${clave.second} (${lista.size})",
                    Modifier.fillMaxWidth().clickable { navController.navigate("$ruta/${clave.first}") }.padding(8.dp)
                )
            }
        }
    }
}

/** The bienes that cumple picks, without Eliminar, and "Volver". */
@Composable
private fun BienesFiltradosScreen(navController: NavHostController, titulo: String, cumple: (Bien) -> Boolean) {
    val mensaje = remember { mutableStateOf("") }
    val bienes = rememberBienes(mensaje)
    Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
        Text(titulo, style = MaterialTheme.typography.titleLarge)
        Text(mensaje.value)
        // The whole list is loaded and then filtered here. An id with no bienes shows just the
        // title and Volver.
        bienes.value.filter(cumple).forEach { BienCard(it) }
        // popBackStack returns to whatever opened this list, a report entry or a catalog card.
        Button(onClick = { navController.popBackStack() }) { Text("Volver") }
    }
}

/**
 * Each of these four screens only fixes the title and compares one id field with the id from its
 * route.
 */
@Composable
fun BienesPorGrupoScreen(navController: NavHostController, grupoId: Int) =
    BienesFiltradosScreen(navController, "Bienes por grupo") { it.grupoId == grupoId }

@Composable
fun BienesPorClaseScreen(navController: NavHostController, claseId: Int) =
    BienesFiltradosScreen(navController, "Bienes por clase") { it.claseId == claseId }

@Composable
fun BienesPorResponsableScreen(navController: NavHostController, responsableId: Int) =
    BienesFiltradosScreen(navController, "Bienes por responsable") { it.responsableId == responsableId }

@Composable
fun BienesPorUbicacionScreen(navController: NavHostController, ubicacionId: Int) =
    BienesFiltradosScreen(navController, "Bienes por ubicación") { it.ubicacionId == ubicacionId }
