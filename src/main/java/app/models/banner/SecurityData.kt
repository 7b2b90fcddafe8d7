/*
 * Groups a security's identifiers, with only the isin required.
 */
package app.models.banner

data class SecurityData(
	val reference: String?,
	val couponId: String?,
	val agreement: String?,
	val isin: String
)
