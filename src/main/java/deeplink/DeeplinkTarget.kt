package deeplink

/**
 * A matched route: [key] is the route pattern and [params] the values found for its placeholders.
 */
data class DeeplinkTarget(val key: String, val params: Map<String, String>)
