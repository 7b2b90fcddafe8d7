package tree

import deeplink.Deeplink
import inv.library.navigation.deeplink.isPlaceholder

/**
 * Route patterns arranged by segment (scheme, host, then each path segment). A node's children are
 * keyed by the exact segment; a {placeholder} child is also reachable through [Node.placeholder].
 */
class DeeplinkTree(deeplinks: List<Deeplink>) {

    class Node {
        val children = LinkedHashMap<String, Node>()
        var placeholder: String? = null
        var deeplink: Deeplink? = null
    }

    val root = Node()

    init {
        // The first pattern for a segment path wins, so the given order decides between patterns
        // that differ only in their query.
        deeplinks.forEach { link ->
            var node = root
            for (segment in pathSegments(link)) {
                node = node.children.getOrPut(segment) { Node() }.also {
                    if (segment.isPlaceholder() && node.placeholder == null) node.placeholder = segment
                }
            }
            if (node.deeplink == null) node.deeplink = link
        }
    }

    companion object {
        fun pathSegments(deeplink: Deeplink): List<String> =
            listOf(deeplink.scheme, deeplink.host) + deeplink.path.orEmpty().split('/').filter { it.isNotEmpty() }
    }
}
