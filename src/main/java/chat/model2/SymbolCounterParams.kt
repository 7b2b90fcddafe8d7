/*
 * Symbol counter visibility, ratio text and color as a plain Int.
 */
package chat.model2

data class SymbolCounterParams(
    val isVisible: Boolean,
    val symbolRatio: String,
    val color: Int,
)
