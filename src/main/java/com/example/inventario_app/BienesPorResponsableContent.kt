/*
 * Reads the "responsableId" route argument from the back-stack entry and shows
 * BienesPorResponsableScreen for it with the held NavHostController.
 */
package com.example.inventario_app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class BienesPorResponsableContent(private val navController: NavHostController) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // A missing or non-numeric argument falls back to 0, so "7a" gives 0 while "7" gives 7.
        val responsableId = backStackEntry.arguments?.getString("responsableId")?.toIntOrNull() ?: 0
        BienesPorResponsableScreen(navController, responsableId)
    }
}
