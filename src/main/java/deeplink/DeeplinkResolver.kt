package deeplink

import android.net.Uri
import ru.melrano.sberinvestor.navigation.NavigationUnit

/** Turns an incoming deeplink into the screen or dialog it opens. */
interface DeeplinkResolver {
    fun resolve(uri: Uri): NavigationUnit
}
