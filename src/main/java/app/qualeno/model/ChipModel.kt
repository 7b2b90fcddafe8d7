package app.qualeno.model

/**
 * As a data class, equality compares title, type and order together.
 */
data class ChipModel(
    val title: String,
    val type: String,
    val order: Int
)
