/*
 * Models one entry of the logo section: title, subtitle and image are required, while link and
 * isChevronVisible may be null or absent.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AccountLogoSimpleFields(
    @Json(name = "title")
    public val title: String,
    @Json(name = "subtitle")
    public val subTitle: String,
    @Json(name = "image")
    public val image: ProfileAccountImage,
    @Json(name = "link")
    public val link: String?,
    @Json(name = "isChevronVisible")
    public val isChevronVisible: Boolean?
)
