/*
 * Plain title, subtitle, optional logo URL and badge flag for a details header.
 */
package app.feature.singletons

data class IboDetailsHeaderViewState(
    val title: String,
    val subtitle: String,
    val logoUrl: String?,
    val hasBadge: Boolean
)
