/*
 * Reads the "claseId" route argument from the back-stack entry and shows BienesPorClaseScreen for
 * it with the held NavHostController.
 */
package com.example.inventario_app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class BienesPorClaseContent(private val navController: NavHostController) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // A missing or non-numeric argument falls back to 0, so "abc" or null both yield 0.
        val claseId = backStackEntry.arguments?.getString("claseId")?.toIntOrNull() ?: 0
        BienesPorClaseScreen(navController, claseId)
    }
}
