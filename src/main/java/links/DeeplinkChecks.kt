package links

import android.net.Uri
import deeplink2.DeepLinks

/**
 * A deeplink is a link into this app: it carries the scheme that DeepLinks builds its links with.
 */
fun Uri.isDeeplink(): Boolean = scheme == DeepLinks.createBaseBuilder().build().scheme
