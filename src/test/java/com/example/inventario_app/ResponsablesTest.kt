/*
 * Adds, searches, updates and deletes responsables on their screen, and checks both the drawn rows
 * and what consultarResponsables stores. The add form takes a name plus optional DNI, correo and
 * celular.
 */
package com.example.inventario_app

import androidx.compose.ui.test.assertCountEquals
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
class ResponsablesTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Fills only the given fields, in order, then taps "Agregar"; fields left out stay empty.
     */
    private fun agregar(vararg campos: Pair<String, String>) {
        campos.forEach { (etiqueta, valor) -> rule.onNodeWithText(etiqueta).performTextInput(valor) }
        rule.onNodeWithText("Agregar").performClick()
    }

    private fun responsables(activity: MainActivity) = leer(activity, ::consultarResponsables)

    @Test
    fun agregaBuscaActualizaYEliminaResponsables() {
        val activity = rule.abrirApp()
        rule.onNodeWithText("Responsables").performClick()
        // Ana gets every field, Luis only a name.
        agregar("Nombre" to "Ana Torres", "DNI" to "12345678", "Correo" to "ana@example.com", "Celular" to "999111222")
        agregar("Nombre" to "Luis Paz")
        rule.onNodeWithText("DNI: 12345678").assertExists()
        rule.onNodeWithText("Celular: 999111222").assertExists()
        // Only Ana's row shows a correo line, so an empty correo draws none; substring matching is
        // needed because the text continues with the address.
        rule.onAllNodesWithText("Correo: ", substring = true).assertCountEquals(1)
        // Luis, the second row, has id 2 and null for every unset field.
        assertEquals(Responsable(2, "Luis Paz", null, null, null), responsables(activity)[1])

        // "1234" matches Ana's DNI, so Luis is hidden; "LUIS" then finds Luis Paz, showing the
        // search ignores case and also matches names.
        rule.onNodeWithText("Buscar").performTextInput("1234")
        rule.onNodeWithText("Luis Paz").assertDoesNotExist()
        rule.onNodeWithText("Buscar").performTextClearance()
        rule.onNodeWithText("Buscar").performTextInput("LUIS")
        rule.onNodeWithText("Luis Paz").assertExists()
        rule.onNodeWithText("Ana Torres").assertDoesNotExist()
        rule.onNodeWithText("Buscar").performTextClearance()

        rule.onAllNodesWithText("Actualizar")[0].performClick()
        rule.onNodeWithText("Actualizar responsable").assertExists()
        // With the dialog open, two nodes read "Nombre"; index 1 is the one edited here.
        rule.onAllNodesWithText("Nombre")[1].performTextClearance()
        rule.onAllNodesWithText("Nombre")[1].performTextInput("Ana Ruiz")
        rule.onNodeWithText("Guardar").performClick()
        rule.onNodeWithText("Responsable actualizado").assertExists()
        rule.onNodeWithText("Ana Ruiz").assertExists()

        // Index 1 is Luis, who had no DNI; one is added.
        rule.onAllNodesWithText("Editar")[1].performClick()
        rule.onNodeWithText("DNI").performTextInput("87654321")
        rule.onNodeWithText("Guardar").performClick()
        rule.onNodeWithText("DNI: 87654321").assertExists()

        // Index 0 is Ana Ruiz; Luis keeps id 2 and the DNI just saved.
        rule.onAllNodesWithText("Eliminar")[0].performClick()
        rule.onNodeWithText("Responsable eliminado").assertExists()
        rule.onNodeWithText("Ana Ruiz").assertDoesNotExist()
        assertEquals(listOf(Responsable(2, "Luis Paz", "87654321", null, null)), responsables(activity))
    }

    @Test
    fun unNombreEnBlancoNoAgregaResponsable() {
        val activity = rule.abrirApp()
        rule.onNodeWithText("Responsables").performClick()
        // A DNI without a name is refused and nothing is stored.
        agregar("DNI" to "12345678")
        rule.onNodeWithText("Ingrese un nombre").assertExists()
        assertEquals(emptyList<Responsable>(), responsables(activity))
    }
}
