/*
 * Registers bienes through the "Registro" form against catalogs inserted beforehand, then checks
 * the list, deletion, the required-field message, the reports screen and the per-grupo screen.
 * Catalog rows go in through the registrar functions before the content is drawn, so the form can
 * offer them by name. After the UI steps, consultarBienes is read through leer to confirm what was
 * stored.
 */
package com.example.inventario_app

import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

@RunWith(RobolectricTestRunner::class)
class BienesTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * No-op passed as both callbacks of each registrar call.
     */
    private val nada = {}

    /** Two grupos, one clase, one responsable and one aula, put in with the data functions. */
    private fun abrirConCatalogos() = rule.abrirApp { activity ->
        registrarGrupo("Muebles", activity, nada, nada)
        registrarGrupo("Equipos", activity, nada, nada)
        registrarClase("Sillas", activity, nada, nada)
        // Passes null for the three arguments after the name, so only the name is set.
        registrarResponsable("Ana", null, null, null, activity, nada, nada)
        registrarUbicacion("Aula 101", activity, nada, nada)
    }

    /**
     * Taps each chosen catalog entry by its text; performScrollTo brings a node into view before
     * the click, since the form may not fit on screen. An entry left out stays unselected.
     */
    private fun registrar(nombre: String, vararg elegidos: String) {
        rule.onNodeWithText("Registro").performClick()
        rule.onNodeWithText("Nombre del bien").performTextInput(nombre)
        elegidos.forEach { rule.onNodeWithText(it).performScrollTo().performClick() }
        rule.onNodeWithText("Registrar").performScrollTo().performClick()
    }

    private fun bienes(activity: MainActivity) = leer(activity, ::consultarBienes)

    @Test
    fun registraDosBienesLosListaYEliminaUno() {
        val activity = abrirConCatalogos()
        // Both bienes share the clase and aula but differ in grupo.
        registrar("Mesa", "Muebles", "Sillas", "Ana", "Aula 101")
        registrar("Laptop", "Equipos", "Sillas", "Ana", "Aula 101")

        rule.onNodeWithText("Mesa").assertExists()
        rule.onNodeWithText("Laptop").assertExists()
        rule.onNodeWithText("Grupo: Equipos").assertExists()
        rule.onNodeWithText("Grupo: Muebles").assertExists()

        // Index 0 is Mesa's row, as the next assertions and the stored list confirm.
        rule.onAllNodesWithText("Eliminar")[0].performClick()
        rule.onNodeWithText("Mesa").assertDoesNotExist()
        rule.onNodeWithText("Laptop").assertExists()
        assertEquals(listOf("Laptop"), bienes(activity).map { it.nombre })
    }

    @Test
    fun sinUbicacionPideCompletarYNoGuarda() {
        val activity = abrirConCatalogos()
        // No aula is chosen, so the form refuses and stores nothing.
        registrar("Mesa", "Muebles", "Sillas", "Ana")
        rule.onNodeWithText("Complete todos los campos").assertExists()
        assertEquals(emptyList<Bien>(), bienes(activity))
    }

    @Test
    fun reportesAbreLosBienesDeUnGrupo() {
        abrirConCatalogos()
        registrar("Mesa", "Muebles", "Sillas", "Ana", "Aula 101")
        registrar("Laptop", "Equipos", "Sillas", "Ana", "Aula 101")

        rule.onNodeWithText("Reportes").performClick()
        // Both bienes count under Sillas, while Equipos holds only Laptop.
        rule.onNodeWithText("Total de bienes: 2").assertExists()
        rule.onNodeWithText("Sillas (2)").assertExists()
        rule.onNodeWithText("Equipos (1)").performClick()
        rule.onNodeWithText("Laptop").assertExists()
        rule.onNodeWithText("Mesa").assertDoesNotExist()
        // "Volver" returns to the report summary with the same total.
        rule.onNodeWithText("Volver").performClick()
        rule.onNodeWithText("Total de bienes: 2").assertExists()
    }

    /**
     * Replaces the content with a NavHost that starts on an empty "card" route and at once
     * navigates to a grupo id that is not a number. The screen still draws "Volver" but lists no
     * bien, even though Mesa is stored.
     */
    @Test
    fun unIdQueNoEsNumeroNoMuestraNinguno() {
        val activity = abrirConCatalogos()
        registrar("Mesa", "Muebles", "Sillas", "Ana", "Aula 101")
        activity.setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = "card") {
                composable("card") {}
                // The route puts grupoId in the path, so "abc" reaches the screen unchanged.
                composable("bienesPorGrupo/{grupoId}") { with(BienesPorGrupoContent(navController)) { invoke(it) } }
            }
            LaunchedEffect(Unit) { navController.navigate("bienesPorGrupo/abc") }
        }
        // setContent on the activity only stores the lambda in content, so it has to be handed to
        // the rule to be drawn.
        rule.setContent(activity.content!!)
        rule.onNodeWithText("Volver").assertExists()
        rule.onNodeWithText("Mesa").assertDoesNotExist()
    }
}
