/*
 * Holds a subtitle message for an amount field and whether it shows an error.
 */
package app.amount.ui

data class AmountFieldSubtitleViewState(
    val message: CharSequence,
    val isError: Boolean
)
