/*
 * Adapts AulasScreen to the content signature of a navigation destination. The navigation host
 * calls invoke with an animation scope, a back stack entry, a composer and a change bitmask.
 * invoke then renders the screen with the stored controller between optional trace markers.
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

internal class AulasDestination(
    private val navController: NavHostController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Attaches source location metadata to the composer before any content is emitted.
        sourceInformation(composer, "C1049@38453L26:MainActivity.kt#p4zn8k")
        if (isTraceInProgress()) {
            traceEventStart(
                2044799447,
                changed,
                -1,
                "com.example.inventario_app.InventarioApp.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:1049)"
            )
        }
        // AulasScreen receives only the controller, while the composer and a zero flag go to
        // runInComposer.
        runInComposer(composer, 0) { AulasScreen(navController) }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
