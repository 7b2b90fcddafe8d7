package deeplink

import android.net.Uri
import app.extras.ExtrasHolder

/** Reads back what DeeplinkRouter stored on the screens it opens. */
object DeeplinkUtils {

    /** The link that opened [screen], or null when it was not opened from a link. */
    fun getUri(screen: ExtrasHolder): Uri? =
        if (screen.hasExtras()) screen.extras.getParcelable() as? Uri else null
}

/** The link that opened this screen, or null when it was not opened from a link. */
val ExtrasHolder.deepLinkUri: Uri?
    get() = DeeplinkUtils.getUri(this)
