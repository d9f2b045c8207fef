/*
 * Serves GruposScreen as a navigation destination through a Function4 over the animation scope,
 * back stack entry, composer and change flags. A call tags the composer with source information
 * and brackets the render in trace events when tracing is on. The render itself is delegated to
 * runInComposer.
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

internal class GruposDestination(
    private val navController: NavHostController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * The scope and back stack entry arrive with every navigation render, but only the stored
     * navController reaches GruposScreen.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "C1046@38247L27:MainActivity.kt#p4zn8k")
        if (isTraceInProgress()) {
            traceEventStart(
                -1501898758,
                changed,
                -1,
                "com.example.inventario_app.InventarioApp.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:1046)"
            )
        }
        runInComposer(composer, 0) { GruposScreen(navController) }
        // This check mirrors the one before traceEventStart, so a section is closed only when
        // tracing is active.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
