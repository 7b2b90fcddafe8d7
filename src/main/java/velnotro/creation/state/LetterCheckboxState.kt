/*
 * Pairs an optional address with whether its checkbox is ticked.
 */
package velnotro.creation.state

internal data class LetterCheckboxState(
    val address: String?,
    val isChecked: Boolean
)
