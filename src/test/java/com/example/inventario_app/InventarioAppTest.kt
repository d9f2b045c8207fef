package com.example.inventario_app

import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InventarioAppTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun abreEnLasCardsYMarcaSoloLaPestanaTocada() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        rule.setContent(activity.content!!)
        listOf("Aulas", "Responsables", "Grupos", "Clases").forEach { rule.onNodeWithText(it).assertExists() }
        rule.onNodeWithText("Inicio").assertIsSelected()

        rule.onNodeWithText("Reportes").performClick()
        rule.onNodeWithText("Reportes").assertIsSelected()
        listOf("Inicio", "Lista", "Registro").forEach { rule.onNodeWithText(it).assertIsNotSelected() }
        rule.onNodeWithText("Total de bienes: 0").assertExists()
    }
}
