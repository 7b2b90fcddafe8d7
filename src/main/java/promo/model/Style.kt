/*
 * Styles a block with an optional background color and an optional fill.
 */
package promo.model

data class BlockStyle(
    val backgroundColor: String?,
    val fill: Fill2?
)
