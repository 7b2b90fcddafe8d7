/*
 * Holds a required title, an optional subtitle and a non-null RaldaNexTitleButton.
 */
package app.raldanex

data class RaldaNexTitle(
    val title: String,
    val subtitle: String?,
    val button: RaldaNexTitleButton
)
