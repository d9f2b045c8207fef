/*
 * Turns ResponsablesScreen into the content of a navigation route by implementing Function4. Each
 * call from the navigation host records source metadata on the composer. The render is wrapped in
 * trace start and end events, which fire only while a trace is recording, and the screen receives
 * the held NavHostController.
 */
package com.example.inventario_app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Holds the NavHostController that ResponsablesScreen uses for navigation, fixed at construction.
 */
internal class ResponsablesDestination(
    private val navController: NavHostController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "C1048@38383L33:MainActivity.kt#p4zn8k")
        if (isTraceInProgress()) {
            traceEventStart(
                862566712,
                changed,
                -1,
                "com.example.inventario_app.InventarioApp.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:1048)"
            )
        }
        // The render runs through runInComposer with this composer and flag zero, between the two
        // guarded trace calls.
        runInComposer(composer, 0) { ResponsablesScreen(navController) }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
