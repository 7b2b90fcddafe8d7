/*
 * Holds optional subtitle text and a flag marking it as critical.
 */
package app.amount

data class AmountSubtitleText(
    val text: String?,
    val isCritical: Boolean
)
