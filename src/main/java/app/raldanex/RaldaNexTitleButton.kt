/*
 * Describes a title button whose deeplink, description and Icon2 are all nullable.
 */
package app.raldanex

data class RaldaNexTitleButton(
    val deeplink: String?,
    val description: String?,
    val icon: Icon2?
)
