package app.cells

/**
 * A group's header that needs its group: [setParent] hands the group in when the header is set,
 * [refresh] clears it when the header is replaced.
 */
interface ParentAware {
    fun setParent(parent: CellGroup)

    fun refresh()
}
