/*
 * An ItemVO pairing styled text with a required, non-null deeplink string.
 */
package app.raldanex

data class ButtonItem(
    val text: StyledText,
    val deeplink: String
) : ItemVO
