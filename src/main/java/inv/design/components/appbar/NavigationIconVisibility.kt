package inv.design.components.appbar

/**
 * When the collapsing nav bar shows its navigation icon; the order is the attribute's enum order.
 */
enum class NavigationIconVisibility {
    ALWAYS,
    WHILE_COLLAPSED,
    NEVER
}
