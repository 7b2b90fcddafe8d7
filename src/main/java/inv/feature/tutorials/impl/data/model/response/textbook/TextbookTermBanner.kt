package inv.feature.tutorials.impl.data.model.response.textbook

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All seven properties are non-null Strings, so header, subheader, both colors, both image links
 * and deeplink must all be supplied.
 */
@JsonClass(generateAdapter = true)
internal class TextbookTermBanner (
    @Json(name = "header")
    val header: String,
    @Json(name = "subheader")
    val subheader: String,
    @Json(name = "backgroundColorLight")
    val backgroundColorLight: String,
    @Json(name = "backgroundColorDark")
    val backgroundColorDark: String,
    @Json(name = "imageLinkLight")
    val imageLinkLight: String,
    @Json(name = "imageLinkDark")
    val imageLinkDark: String,
    @Json(name = "deeplink")
    val deeplink: String
)
