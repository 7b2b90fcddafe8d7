package navigation

import app.remote.TextResolver

/**
 * The margin trade (ObbeBex) entry over the feature-toggle resolver (built by common.ValueHolder's
 * toggle 8).
 */
class MarginNavigationTarget(private val resolver: TextResolver) : NavigationTarget
