package deeplink

import tree.DeeplinkTree

/**
 * One deeplink split into its parts: a route pattern (with {name} placeholders) or an incoming
 * link. [params] are the query parameters; [placeholders] are the scheme, host and path segments
 * in order, as the route tree walks them.
 */
data class Deeplink(
    val params: Map<String, String>,
    val uri: String,
    val scheme: String,
    val host: String,
    val path: String?,
) {
    val placeholders: List<String> get() = DeeplinkTree.pathSegments(this)
}
