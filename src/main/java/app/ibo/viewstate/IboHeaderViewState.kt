/*
 * Holds a header's title, its subtitle and an optional logo URL.
 */
package app.ibo.viewstate

data class IboHeaderViewState(
    val title: String,
    val subtitle: String,
    val logoUrl: String?,
)
