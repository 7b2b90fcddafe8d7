/*
 * Bundles text, cursor position and content description as one comparable value.
 */
package amount

internal data class EditTextValue(
    val text: String,
    val cursor: Int,
    val contentDescription: String,
)
