/*
 * Shows ListaBienesScreen for its navigation destination with the held NavHostController, reading
 * no argument from the back-stack entry.
 */
package com.example.inventario_app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class ListaBienesContent(private val navController: NavHostController) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        ListaBienesScreen(navController)
    }
}
