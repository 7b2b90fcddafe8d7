/*
 * Three nullable identifiers and a non-null isin that parameterise the screen.
 */
package app.raldanex.state

data class DistributionCardViewModelParams(
    val reference: String?,
    val couponId: String?,
    val agreement: String?,
    val isin: String,
)
