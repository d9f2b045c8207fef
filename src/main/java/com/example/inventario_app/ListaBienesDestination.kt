/*
 * Wraps ListaBienesScreen as the content function of a navigation route. When the host invokes it,
 * source metadata is recorded and a trace section opens if a trace is running. The screen then
 * renders with the captured NavHostController, and the section closes afterwards.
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
 * The controller is supplied once at construction and reused on each invoke, so the screen always
 * navigates through the same host.
 */
internal class ListaBienesDestination(
    private val navController: NavHostController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "C1045@38177L32:MainActivity.kt#p4zn8k")
        if (isTraceInProgress()) {
            traceEventStart(
                1610835803,
                changed,
                -1,
                "com.example.inventario_app.InventarioApp.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:1045)"
            )
        }
        // The lambda calls ListaBienesScreen with the controller and is handed to runInComposer
        // along with the composer and a zero flag.
        runInComposer(composer, 0) { ListaBienesScreen(navController) }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
