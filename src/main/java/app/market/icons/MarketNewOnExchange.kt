/*
 * Holds a count, a list of named icons with optional logo URLs, and one of two icon kinds.
 */
package app.market.icons

data class MarketNewOnExchange(
    val count: Int,
    val icons: List<Icon>,
    @JvmField
    val type: IconKind
) {
    data class Icon(
        val logoUrl: String?,
        val name: String
    )

    sealed class IconKind {
        object Primary : IconKind()
        object Secondary : IconKind()
    }
}
