/*
 * Data class holding a title, a subtitle and an Int icon value.
 */
package app.views2

data class EmptyViewData(
    val title: String,
    val subtitle: String,
    val icon: Int
)
