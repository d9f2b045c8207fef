/*
 * Holds the helpers every test class uses and one test of the home screen and bottom tabs.
 * abrirApp builds MainActivity, lets a caller insert rows, then draws the stored content; leer
 * collects what a consultar function passes to its success callback.
 */
package com.example.inventario_app

import android.content.Context
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Starts MainActivity as the README does and draws its content; catalog rows may be put in first. */
fun ComposeContentTestRule.abrirApp(antes: (MainActivity) -> Unit = {}): MainActivity {
    // setup() takes the activity through create, start and resume, so onCreate has already set
    // content.
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Runs before drawing, so the screens see these rows on first composition.
    antes(activity)
    setContent(activity.content!!)
    return activity
}

/** What one of BaseDatos.kt's consultar functions reads now. */
fun <T> leer(activity: MainActivity, consultar: (Context, (List<T>) -> Unit, () -> Unit) -> Unit): List<T> {
    // The result is empty if consultar calls its second callback instead, or calls the first only
    // after returning.
    var lista = emptyList<T>()
    consultar(activity, { lista = it }, {})
    return lista
}

@RunWith(RobolectricTestRunner::class)
class InventarioAppTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun abreEnLasCardsYMarcaSoloLaPestanaTocada() {
        rule.abrirApp()
        listOf("Aulas", "Responsables", "Grupos", "Clases").forEach { rule.onNodeWithText(it).assertExists() }
        // Only "Inicio" is selected at start; after tapping "Reportes", only that tab is.
        rule.onNodeWithText("Inicio").assertIsSelected()

        rule.onNodeWithText("Reportes").performClick()
        rule.onNodeWithText("Reportes").assertIsSelected()
        listOf("Inicio", "Lista", "Registro").forEach { rule.onNodeWithText(it).assertIsNotSelected() }
        // With no bienes stored, the report total is 0.
        rule.onNodeWithText("Total de bienes: 0").assertExists()
    }
}
