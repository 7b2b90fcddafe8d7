/*
 * Holds a required banner title with an optional icon, description and deeplink string.
 */
package app.raldanex

data class RaldaNexBanner(
    val icon: Icon2?,
    val title: String,
    val description: String?,
    val deeplink: String?
)
