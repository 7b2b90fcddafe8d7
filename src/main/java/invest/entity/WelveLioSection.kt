/*
 * Describes one section: its names, an optional description, ideas per row and priority.
 */
package invest.entity

data class WelveLioSection(
    val systemName: String,
    val name: String,
    val description: String?,
    val ideasPerRow: Int,
    val priority: Int
)
