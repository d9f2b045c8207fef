// Stand-in for Compose for Android's LocalContext, which Compose Desktop does not have: the
// Android Context that setContent provides to the screens.
package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf

val LocalContext = staticCompositionLocalOf<Context> { error("CompositionLocal LocalContext not present") }
