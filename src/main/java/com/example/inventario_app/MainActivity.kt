/*
 * Hosts the app: MainActivity sets a MaterialTheme around InventarioApp, which pairs a bottom
 * NavigationBar with a NavHost holding every route. Screens move between each other only by these
 * route strings. A route built elsewhere, such as "bienesPorGrupo/3" or "editarAula/7", must
 * therefore match a pattern registered here. cards and listado draw one tappable card per catalog
 * route.
 */
package com.example.inventario_app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContent makes this composition the activity's content, and the theme wraps every
        // screen.
        setContent { MaterialTheme { InventarioApp() } }
    }
}

@Composable
fun InventarioApp() {
    val navController = rememberNavController()
    // Observed as state, so the bottom bar recomposes with the new destination after every
    // navigation.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = navBackStackEntry?.destination
    // Scaffold's padding is applied to the NavHost so screens stay clear of the bottom bar. "card"
    // is the start route.
    Scaffold(bottomBar = {
        NavigationBar { with(NavigationBarContent(currentDestination, navController)) { invoke() } }
    }) { padding ->
        NavHost(navController, startDestination = "card", modifier = Modifier.padding(padding)) {
            composable("card") { with(ListadoCardsContent(navController)) { invoke(it) } }
            composable("lista") { with(ListaBienesContent(navController)) { invoke(it) } }
            composable("registro") { with(RegistroBienContent(navController)) { invoke(it) } }
            // Here this is the destination's AnimatedContentScope and it is its NavBackStackEntry.
            // Both are passed on with the current composer and a changed value of 0.
            composable("reportes") { ReportesDestination(navController)(this, it, currentComposer, 0) }
            composable("grupos") { GruposDestination(navController)(this, it, currentComposer, 0) }
            composable("clases") { ClasesDestination(navController)(this, it, currentComposer, 0) }
            composable("responsables") { ResponsablesDestination(navController)(this, it, currentComposer, 0) }
            composable("aulas") { AulasDestination(navController)(this, it, currentComposer, 0) }
            composable("bienesPorClase/{claseId}") { with(BienesPorClaseContent(navController)) { invoke(it) } }
            composable("bienesPorGrupo/{grupoId}") { with(BienesPorGrupoContent(navController)) { invoke(it) } }
            composable("bienesPorResponsable/{responsableId}") { with(BienesPorResponsableContent(navController)) { invoke(it) } }
            composable("bienesPorUbicacion/{ubicacionId}") { with(BienesPorUbicacionContent(navController)) { invoke(it) } }
            // The {id} argument is declared without a type, so it arrives as a string. A missing
            // or non-numeric value becomes 0, which the edit screen then looks up like any other
            // id.
            composable("editarAula/{id}") { EditarAulaScreen(navController, it.arguments?.getString("id")?.toIntOrNull() ?: 0) }
            composable("editarResponsable/{id}") {
                EditarResponsableScreen(navController, it.arguments?.getString("id")?.toIntOrNull() ?: 0)
            }
        }
    }
}

/** Runs a composable lambda in the composer that a `*Destination` class is handed. */
@Suppress("UNCHECKED_CAST")
internal fun runInComposer(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, changed)
}

/** The bottom bar tabs' icons and labels. */
object ComposableSingletonsMainActivity {
    /**
     * Held once in an object, so the same lambda instances are handed to the bar on every
     * recomposition.
     */
    val inicioIcon: @Composable () -> Unit = { Icon(Icons.Filled.Home, contentDescription = null) }
    val inicioLabel: @Composable () -> Unit = { Text("Inicio") }
    val listaIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.List, contentDescription = null) }
    val listaLabel: @Composable () -> Unit = { Text("Lista") }
    val registroIcon: @Composable () -> Unit = { Icon(Icons.Filled.Add, contentDescription = null) }
    val registroLabel: @Composable () -> Unit = { Text("Registro") }
    val reportesIcon: @Composable () -> Unit = { Icon(Icons.Filled.Info, contentDescription = null) }
    val reportesLabel: @Composable () -> Unit = { Text("Reportes") }
}

/**
 * ruta is a route registered in InventarioApp's NavHost.
 */
data class CardItem(val titulo: String, val ruta: String)

/**
 * Each ruta matches a catalog route in the NavHost, so adding an entry needs a matching composable
 * route there.
 */
val cards = listOf(
    CardItem("Aulas", "aulas"),
    CardItem("Responsables", "responsables"),
    CardItem("Grupos", "grupos"),
    CardItem("Clases", "clases")
)

@Composable
fun listado(cards: List<CardItem>, navController: NavHostController) {
    Column(Modifier.padding(16.dp)) {
        cards.forEach { item ->
            Card(Modifier.fillMaxWidth().padding(vertical = 8.dp).clickable { navController.navigate(item.ruta) }) {
                Text(item.titulo, Modifier.padding(24.dp), style = MaterialTheme.typography.titleLarge)
            }
        }
    }
}
