/*
 * Reads the "grupoId" route argument from the back-stack entry and shows BienesPorGrupoScreen for
 * it with the held NavHostController.
 */
package com.example.inventario_app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class BienesPorGrupoContent(private val navController: NavHostController) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // A missing or non-numeric argument falls back to 0, so "x1" or null both yield 0.
        val grupoId = backStackEntry.arguments?.getString("grupoId")?.toIntOrNull() ?: 0
        BienesPorGrupoScreen(navController, grupoId)
    }
}
