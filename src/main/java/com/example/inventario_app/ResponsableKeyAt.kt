/*
 * Maps a list index to the key function's result for the responsable at that position.
 */
package com.example.inventario_app

class ResponsableKeyAt(
    private val key: Function1<Responsable, Any?>,
    private val items: List<Responsable>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
