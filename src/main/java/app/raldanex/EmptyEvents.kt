/*
 * Holds a required description with an optional title and an optional icon name string.
 */
package app.raldanex

data class EmptyEvents(
    val title: String?,
    val description: String,
    val icon: String?
)
