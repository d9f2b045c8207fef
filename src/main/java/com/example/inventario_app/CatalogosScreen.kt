/*
 * Gives grupos and clases one shared screen that adds entries by name and lists them as tappable
 * cards. GruposScreen and ClasesScreen pass only a label and the route prefix of their filtered
 * bienes screen. They also pass a query adapted to (id, nombre) pairs and the matching insert
 * function. After each insert the list is read again by cargar.
 */
package com.example.inventario_app

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

/**
 * The route prefix here must equal the one ReportesScreen uses for the same catalog.
 */
@Composable
fun GruposScreen(navController: NavHostController) = CatalogoScreen(
    navController, "Nombre del grupo", "bienesPorGrupo",
    { context, onSuccess, onError -> consultarGrupos(context, { lista -> onSuccess(lista.map { it.id to it.nombre }) }, onError) },
    ::registrarGrupo
)

@Composable
fun ClasesScreen(navController: NavHostController) = CatalogoScreen(
    navController, "Nombre de la clase", "bienesPorClase",
    { context, onSuccess, onError -> consultarClases(context, { lista -> onSuccess(lista.map { it.id to it.nombre }) }, onError) },
    ::registrarClase
)

/** Adds and lists the entries of one catalog, as (id, nombre); a tap on one opens "ruta/id". */
@Composable
private fun CatalogoScreen(
    navController: NavHostController,
    etiqueta: String,
    ruta: String,
    consultar: (Context, (List<Pair<Int, String>>) -> Unit, () -> Unit) -> Unit,
    registrar: (String, Context, () -> Unit, () -> Unit) -> Unit
) {
    val context = LocalContext.current
    val entradas = remember { mutableStateOf(listOf<Pair<Int, String>>()) }
    val mensaje = remember { mutableStateOf("") }
    // cargar is also the insert's onSuccess, so a new entry appears only after the reload reads it
    // back.
    val cargar = { consultar(context, { entradas.value = it }, { mensaje.value = "Error al cargar" }) }
    LaunchedEffect(Unit) { cargar() }

    Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
        CampoAgregar(etiqueta, mensaje) { nombre -> registrar(nombre, context, cargar, { mensaje.value = "Error al guardar" }) }
        Text(mensaje.value)
        entradas.value.forEach { (id, nombre) ->
            Card(Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable { navController.navigate("$ruta/$id") }) {
                Text(nombre, Modifier.padding(16.dp))
            }
        }
    }
}
