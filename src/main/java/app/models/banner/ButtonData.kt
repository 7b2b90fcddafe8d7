/*
 * Pairs a button title with an optional deeplink.
 */
package app.models.banner

data class ButtonData(
	val title: String,
	val deeplink: String?
)
