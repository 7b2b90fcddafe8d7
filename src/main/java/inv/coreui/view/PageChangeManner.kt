package inv.coreui.view

/**
 * How a pager reached its page: by the user's drag, or otherwise (a tab click or a call).
 */
enum class PageChangeManner {
    DRAG,
    CLICK,
}
