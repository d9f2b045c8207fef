/*
 * Plugs ClasesScreen into navigation as a four-argument content function. Each invoke records
 * source information and opens a trace section if tracing is active. It then renders ClasesScreen
 * with the held NavHostController and closes the section under the same check.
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
 * Keeps one controller for the lifetime of the instance, and every render passes that same
 * controller to the screen.
 */
internal class ClasesDestination(
    private val navController: NavHostController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "C1047@38312L27:MainActivity.kt#p4zn8k")
        // Trace markers are emitted only while a system trace is recording, so normal runs skip
        // both calls.
        if (isTraceInProgress()) {
            traceEventStart(
                -319666023,
                changed,
                -1,
                "com.example.inventario_app.InventarioApp.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:1047)"
            )
        }
        runInComposer(composer, 0) { ClasesScreen(navController) }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
