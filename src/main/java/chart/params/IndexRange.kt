package chart.params

/**
 * A visible edge of the chart as item indices: the item the edge cuts ([left]), the item that
 * counts as visible at that edge ([center]) and the neighbour on the edge's other side ([right]).
 */
data class IndexRange(
    @JvmField val left: Int,
    @JvmField val center: Int,
    @JvmField val right: Int,
) {
    /** The item drawn at this edge, maybe cut by it. */
    @JvmField val index: Int = left

    /** The item that counts as visible at this edge, for the selection and the highlights. */
    @JvmField val dataIndex: Int = center

    companion object {
        @JvmField
        val EMPTY = IndexRange(-1, -1, -1)
    }
}
