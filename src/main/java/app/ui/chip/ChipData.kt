/*
 * Describes one selectable chip by title, tag, checked state and optional content description.
 */
package app.ui.chip

data class ChipData(
    val title: String,
    val tag: String,
    val contentDescription: String? = null,
    val checked: Boolean
)
