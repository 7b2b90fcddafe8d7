/*
 * Decides whether a Uri passes optional matchers looked up by its rebuilt address and by its host;
 * a missing rule never rejects.
 */
package app.deeplink2

import android.net.Uri

class DeeplinkRegistry {
    val urlRules = HashMap<String, DeeplinkMatcher>()
    val hostRules = HashMap<String, DeeplinkMatcher>()

    fun matches(uri: Uri): Boolean {
        // Rebuilding drops query and fragment, so parameters do not affect the lookup.
        val urlRule = uri.let { deeplink ->
            val defUri = Uri.Builder()
                .scheme(deeplink.scheme)
                .authority(deeplink.authority)
                .path(deeplink.path)
                .build()
            urlRules[defUri.toString()]
        }
        // Only an explicit false rejects; a null from a missing rule passes.
        if (urlRule?.matches(uri) == false) {
            return false
        }
        // For https links the host is taken from the second path segment
        val hostOrRealHost = when (uri.scheme) {
            "https" -> uri.pathSegments.getOrNull(1)
            else -> uri.authority
        }
        if (hostOrRealHost?.let { hostRules[it] }?.matches(uri) == false) {
            return false
        }
        return true
    }

    fun addHostRule(host: String, rule: DeeplinkMatcher) {
        hostRules[host] = rule
    }
}
