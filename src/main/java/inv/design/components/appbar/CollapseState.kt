package inv.design.components.appbar

/**
 * Whether a collapsing app bar is shown open or folded to its toolbar.
 */
enum class CollapseState {
    EXPANDED,
    COLLAPSED
}
