/*
 * Holds a button title with an optional icon, description and deeplink.
 */
package app.raldanex

data class InfoBlockButton(
    val icon: Icon2?,
    val title: String,
    val description: String?,
    val deeplink: String?,
)
