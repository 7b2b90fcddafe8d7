/*
 * Holds the display data for a banner; the description and deeplink are optional.
 */
package app.models.banner

data class Banner(
	val icon: Int,
	val iconTint: Int,
	val title: String,
	val description: String?,
	val deeplink: String?
)
