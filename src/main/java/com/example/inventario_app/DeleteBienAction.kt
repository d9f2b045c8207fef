/*
 * Deletes one Bien and then refreshes a shared list. invoke passes the item's id to eliminarBien.
 * The first callback it gives eliminarBien calls consultarBienes, whose resulting list replaces
 * the MutableState value so that readers of bienesState see the reloaded list.
 */
package com.example.inventario_app

import android.content.Context
import androidx.compose.runtime.MutableState

internal class DeleteBienAction(
    private val bien: Bien,
    private val context: Context,
    private val bienesState: MutableState<List<Bien>>
) : Function0<Unit> {
    override fun invoke() {
        eliminarBien(
            bien.id,
            context,
            object : Function0<Unit> {
                override fun invoke() {
                    // Reload the list after a successful delete
                    consultarBienes(context, object : Function1<List<Bien>, Unit> {
                        override fun invoke(lista: List<Bien>) {
                            // The whole list is assigned rather than edited in place, which is
                            // what makes the state report a change.
                            bienesState.value = lista
                        }
                    }, object : Function0<Unit> {
                        // This second callback to consultarBienes is empty, so when it runs
                        // bienesState keeps its previous list.
                        override fun invoke() {
                        }
                    })
                }
            },
            object : Function0<Unit> {
                // The second callback to eliminarBien is empty, so no reload happens on that path.
                override fun invoke() {
                }
            }
        )
    }
}
