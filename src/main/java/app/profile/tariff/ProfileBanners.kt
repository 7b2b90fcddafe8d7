/*
 * Groups an optional promo banner and an optional settings banner for the profile.
 */
package app.profile.tariff

data class ProfileBanners(
    val promoBanner: ProfilePromoBanner?,
    val settingsBanner: ProfileSettingsBanner?
) {
    /**
     * Header and description are required; the colors, image URL and action URL may be null.
     */
    data class ProfilePromoBanner(
        val header:String,
        val description: String,
        val backgroundColor: Int?,
        val backgroundColorDark: Int?,
        val imageUrl: String?,
        val actionUrl: String?
    )

    data class ProfileSettingsBanner(
        val text: String
    )
}
