// Stand-in for androidx.activity.compose.setContent, which only Google's repository serves: it
// stores the content on the activity, with the activity given as lifecycle, view model store and
// Context to the composables under it.
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

fun ComponentActivity.setContent(content: @Composable () -> Unit) {
    val activity = this
    // This only stores the content. The real setContent draws it at once.
    activity.content = {
        CompositionLocalProvider(
            LocalLifecycleOwner provides activity,
            LocalViewModelStoreOwner provides activity,
            LocalContext provides activity,
            content = content
        )
    }
}
