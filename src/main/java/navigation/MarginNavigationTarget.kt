package navigation

import app.remote.TextResolver

/**
 * The margin trade (ObbeBex) entry over the feature-toggle resolver (built by common.ValueHolder's
 * toggle 8).
 */
class MarginNavigationTarget(private val resolver: TextResolver) : NavigationTarget {

    /** The top-up page's base url from the toggles' "MarginTrade" group; empty when none is set. */
    override fun segmentUrl(): String = resolver.combine(GROUP, "segmentUrl").orEmpty()

    private companion object {
        const val GROUP = "MarginTrade"
    }
}
