/*
 * Exposes ReportesScreen as a navigation destination shaped as a Function4. The host supplies an
 * animation scope, a back stack entry, a composer and a change mask. invoke adds source
 * information, opens an optional trace section, renders the screen with the stored controller, and
 * ends the section.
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

internal class ReportesDestination(
    private val navController: NavHostController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Source information goes to the composer first so that it describes the group emitted by
        // this call.
        sourceInformation(composer, "C1042@38047L29:MainActivity.kt#p4zn8k")
        if (isTraceInProgress()) {
            traceEventStart(
                428603068,
                changed,
                -1,
                "com.example.inventario_app.InventarioApp.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:1042)"
            )
        }
        // Only navController is forwarded to ReportesScreen, while composer handling goes through
        // runInComposer.
        runInComposer(composer, 0) { ReportesScreen(navController) }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
