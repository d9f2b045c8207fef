// Stand-in for androidx.activity.ComponentActivity, which only Google's repository serves: an
// Activity that is also the LifecycleOwner and ViewModelStoreOwner that navigation needs. It keeps
// the content handed to setContent, for a Compose Desktop host to draw.
package androidx.activity

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

open class ComponentActivity : Activity(), LifecycleOwner, ViewModelStoreOwner {
    private val registry = LifecycleRegistry.createUnsafe(this)
    override val lifecycle: Lifecycle get() = registry
    override val viewModelStore = ViewModelStore()

    var content: (@Composable () -> Unit)? = null

    override fun onResume() {
        super.onResume()
        // Unlike the real class, no other callback moves this state.
        registry.currentState = Lifecycle.State.RESUMED
    }
}
