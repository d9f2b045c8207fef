/*
 * Builds four bottom navigation items for the routes card, lista, registro and reportes. An item
 * counts as selected only when the current destination's route equals its route string, so a null
 * destination selects none. Each click navigates to its route with launchSingleTop and
 * restoreState. The card and lista items pop back to card without saving state. The registro and
 * reportes items save the state of the popped entries.
 */
package com.example.inventario_app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController

class NavigationBarContent(private val currentDestination: NavDestination?, private val navController: NavHostController) {
    @Composable
    operator fun RowScope.invoke() {
        // remember(navController) keeps the same click lambda across recompositions until the
        // controller instance changes.
        NavigationBarItem(
            selected = currentDestination?.route == "card",
            onClick = remember(navController) {
                { navController.navigate("card") {
                        // Popping to card without removing it keeps card as the base entry, so
                        // repeated tab switches do not pile up destinations.
                        popUpTo("card") { inclusive = false }
                        launchSingleTop = true
                        restoreState = true
                    } } },
            icon = ComposableSingletonsMainActivity.inicioIcon,
            label = ComposableSingletonsMainActivity.inicioLabel)
        NavigationBarItem(
            selected = currentDestination?.route == "lista",
            onClick = remember(navController) {
                { navController.navigate("lista") {
                        popUpTo("card") { inclusive = false }
                        launchSingleTop = true
                        restoreState = true
                    } } },
            icon = ComposableSingletonsMainActivity.listaIcon,
            label = ComposableSingletonsMainActivity.listaLabel)
        NavigationBarItem(
            selected = currentDestination?.route == "registro",
            onClick = remember(navController) {
                { navController.navigate("registro") {
                        // saveState keeps the state of entries popped above card, and restoreState
                        // brings that state back when that route is opened again.
                        popUpTo("card") { saveState = true }
                        launchSingleTop = true
                        restoreState = true
                    } } },
            icon = ComposableSingletonsMainActivity.registroIcon,
            label = ComposableSingletonsMainActivity.registroLabel)
        NavigationBarItem(
            selected = currentDestination?.route == "reportes",
            onClick = remember(navController) {
                { navController.navigate("reportes") {
                        popUpTo("card") { saveState = true }
                        launchSingleTop = true
                        restoreState = true
                    } } },
            icon = ComposableSingletonsMainActivity.reportesIcon,
            label = ComposableSingletonsMainActivity.reportesLabel)
    }
}
