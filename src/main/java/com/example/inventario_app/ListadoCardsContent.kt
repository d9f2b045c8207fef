/*
 * Shows the listado composable with the cards value and the held NavHostController, reading no
 * argument from the back-stack entry.
 */
package com.example.inventario_app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class ListadoCardsContent(private val navController: NavHostController) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        listado(cards, navController)
    }
}
