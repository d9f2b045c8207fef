/*
 * Turns a per-responsable content-type function into an index lookup over the given list; an
 * out-of-range index throws.
 */
package com.example.inventario_app

class ResponsableContentTypeAt(
    private val contentType: Function1<Responsable, Any?>,
    private val items: List<Responsable>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
