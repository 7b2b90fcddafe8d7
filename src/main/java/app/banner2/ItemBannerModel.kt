/*
 * Describes one item banner: its text, optional icons, light and dark colors, link and optional
 * progress.
 */
package app.banner2

data class ItemBannerModel(
    val title: String,
    val subtitle: String?,
    val iconUrlLight: String?,
    val iconUrlDark: String?,
    val backgroundColorLight: Int,
    val backgroundColorDark: Int,
    val actionLink: String,
    val progress: Int?,
)
