/*
 * Pairs label text with an integer priority, both exposed as plain Java fields.
 */
package chart.model2

data class PriorityTimeLabel(
    @JvmField val text: String,
    @JvmField
    val priority: Int
)
