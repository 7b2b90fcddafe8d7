/*
 * Holds a chip's optional label and whether it is selected.
 */
package app.chips

data class ChipModel(
    val name: String?,
    val isSelected: Boolean,
)
