@file:JvmName("InternalDeeplinks")

package deeplink

import android.net.Uri

/** The scheme of the app's own deeplinks, as the deep-link route tables and the manifest register them. */
private const val APP_DEEPLINK_SCHEME = "brokerapp"

/**
 * Whether address is a deeplink into the app: one with the app's own scheme, or a path with no
 * scheme at all (the CMS gives such links as "/screen" or "screen").
 */
fun isAppDeeplink(address: String): Boolean {
    if (address.isBlank()) return false
    val scheme = Uri.parse(address).scheme
    return scheme == null || scheme.equals(APP_DEEPLINK_SCHEME, ignoreCase = true)
}
