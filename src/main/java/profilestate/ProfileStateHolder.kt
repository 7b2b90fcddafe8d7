package profilestate

import app.portfolio.toggle.ExpandableState

/**
 * The profile scope's shared expanded state: one holder per scope, read and set by whoever
 * resolves it there. It starts collapsed.
 */
class ProfileStateHolder : ExpandableState {

    @Volatile
    private var expanded = false

    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    override fun isCollapsed(): Boolean = !expanded

    override fun isExpanded(): Boolean = expanded
}
