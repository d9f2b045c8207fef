/*
 * Reads the "ubicacionId" route argument from the back-stack entry and shows
 * BienesPorUbicacionScreen for it with the held NavHostController.
 */
package com.example.inventario_app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class BienesPorUbicacionContent(private val navController: NavHostController) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // A missing or non-numeric argument falls back to 0, so "12" gives 12 while "" gives 0.
        val ubicacionId = backStackEntry.arguments?.getString("ubicacionId")?.toIntOrNull() ?: 0
        BienesPorUbicacionScreen(navController, ubicacionId)
    }
}
