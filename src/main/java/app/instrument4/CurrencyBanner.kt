/*
 * Carries one text value in an immutable data holder whose equality compares that text.
 */
package app.instrument4

data class CurrencyBanner(
    val text: String,
)
