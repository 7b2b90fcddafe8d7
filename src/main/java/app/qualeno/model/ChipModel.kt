/*
 * Holds a chip's title, type and order as plain fields, exposed to Java through @JvmField.
 */
package app.qualeno.model

data class ChipModel(
    @JvmField
    val title: String,
    @JvmField
    val type: String,
    @JvmField
    val order: Int
)
