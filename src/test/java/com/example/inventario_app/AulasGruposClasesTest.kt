/*
 * Drives the aulas, grupos and clases screens by their visible labels under Robolectric, and
 * checks both what is drawn and what consultarUbicaciones reads back. Each test opens the app with
 * abrirApp, taps a home card, and adds rows through agregar.
 */
package com.example.inventario_app

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AulasGruposClasesTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Types into the field found by its label and taps "Agregar"; onNodeWithText fails unless
     * exactly one node carries each text.
     */
    private fun agregar(etiqueta: String, nombre: String) {
        rule.onNodeWithText(etiqueta).performTextInput(nombre)
        rule.onNodeWithText("Agregar").performClick()
    }

    /**
     * Keeps the order consultarUbicaciones returns, which the assertions expect to be insertion
     * order.
     */
    private fun aulas(activity: MainActivity) = leer(activity, ::consultarUbicaciones).map { it.nombre }

    @Test
    fun agregaRenombraYEliminaAulas() {
        val activity = rule.abrirApp()
        rule.onNodeWithText("Aulas").performClick()
        agregar("Nombre del aula", "Aula 1")
        agregar("Nombre del aula", "Aula 2")
        rule.onNodeWithText("Aula 2").assertExists()

        // Index 0 is the first row, "Aula 1", so it becomes "Laboratorio" through the "Actualizar
        // aula" dialog.
        rule.onAllNodesWithText("Actualizar")[0].performClick()
        rule.onNodeWithText("Actualizar aula").assertExists()
        rule.onNodeWithText("Nombre").performTextClearance()
        rule.onNodeWithText("Nombre").performTextInput("Laboratorio")
        rule.onNodeWithText("Guardar").performClick()
        rule.onNodeWithText("Aula actualizada").assertExists()
        rule.onNodeWithText("Laboratorio").assertExists()

        // Index 1 is the second row, "Aula 2", so the stored names end as Laboratorio then
        // Biblioteca.
        rule.onAllNodesWithText("Editar")[1].performClick()
        rule.onNodeWithText("Nombre").performTextClearance()
        rule.onNodeWithText("Nombre").performTextInput("Biblioteca")
        rule.onNodeWithText("Guardar").performClick()
        rule.onNodeWithText("Biblioteca").assertExists()
        assertEquals(listOf("Laboratorio", "Biblioteca"), aulas(activity))

        // Index 0 is now Laboratorio, leaving only Biblioteca.
        rule.onAllNodesWithText("Eliminar")[0].performClick()
        rule.onNodeWithText("Aula eliminada").assertExists()
        rule.onNodeWithText("Laboratorio").assertDoesNotExist()
        assertEquals(listOf("Biblioteca"), aulas(activity))
    }

    @Test
    fun unNombreEnBlancoNoAgregaAula() {
        val activity = rule.abrirApp()
        rule.onNodeWithText("Aulas").performClick()
        // Two spaces still count as blank, so the message shows and nothing is stored.
        agregar("Nombre del aula", "  ")
        rule.onNodeWithText("Ingrese un nombre").assertExists()
        assertEquals(emptyList<String>(), aulas(activity))
    }

    @Test
    fun agregaUnGrupoYUnaClase() {
        rule.abrirApp()
        rule.onNodeWithText("Grupos").performClick()
        agregar("Nombre del grupo", "Muebles")
        // Tapping the new grupo row opens its "Bienes por grupo" screen.
        rule.onNodeWithText("Muebles").performClick()
        rule.onNodeWithText("Bienes por grupo").assertExists()

        // Goes back through the "Inicio" tab to reach the Clases card.
        rule.onNodeWithText("Inicio").performClick()
        rule.onNodeWithText("Clases").performClick()
        agregar("Nombre de la clase", "Sillas")
        rule.onNodeWithText("Sillas").assertExists()
    }
}
