/*
 * Ignores whatever item it receives and always returns null.
 */
package com.example.inventario_app

object ResponsableKeyDefault : Function1<Any?, Void?> {
    override fun invoke(item: Any?): Void? {
        return null
    }
}
