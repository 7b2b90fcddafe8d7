/*
 * Describes one security entry: name, logo, type and isin strings, styled amount and quantity
 * text, and optional state, reference and couponId.
 */
package app.raldanex

data class RaldaNexSecurity(
    val name: String,
    val logo: String,
    val amount: StyledText,
    val quantityText: StyledText,
    val type: String,
    val state: StyledText?,
    val reference: String?,
    val couponId: String?,
    val isin: String,
)
