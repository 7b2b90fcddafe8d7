/*
 * Describes the JSON shape of the profile banners for Moshi: an optional promo banner and an
 * optional settings banner, each read from a nested object under its own key.
 */
package inv.feature.profile.impl.data.repository

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileBannersDto(
    @Json(name = "promoProfileBanner") val promoProfileBanner: ProfilePromoBannerDto?,
    @Json(name = "settingsBanner") val settingsBanner: ProfileSettingsBannerDto?
) {
    /**
     * Every promo field is nullable, so a missing key just leaves that field null.
     */
    @JsonClass(generateAdapter = true)
    data class ProfilePromoBannerDto(
        @Json(name = "header") val header: String?,
        @Json(name = "description") val description: String?,
        @Json(name = "color") val color: String?,
        @Json(name = "colorDark") val colorDark: String?,
        @Json(name = "image") val image: String?,
        @Json(name = "link") val link: String?
    )

    /**
     * Unlike the promo fields, text is declared non-null.
     */
    @JsonClass(generateAdapter = true)
    data class ProfileSettingsBannerDto(
        @Json(name = "text") val text: String
    )
}
