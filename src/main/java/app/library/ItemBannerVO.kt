/*
 * Display data for one card; only title and deeplink are non-nullable strings.
 */
package app.library

data class ItemBannerVO(
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val progress: Int?,
    val deeplink: String,
    val backgroundColor: Int,
)
