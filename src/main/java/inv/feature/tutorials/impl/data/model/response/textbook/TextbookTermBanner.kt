/*
 * Describes a term banner with a header, subheader, light and dark background colors, light and
 * dark image links, and a deeplink. All seven are required non-null strings, exposed as plain
 * fields through @JvmField, and Moshi generates the adapter.
 */
package inv.feature.tutorials.impl.data.model.response.textbook

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class TextbookTermBanner (
    @Json(name = "header")
    @JvmField
    val header: String,
    @Json(name = "subheader")
    @JvmField
    val subheader: String,
    @Json(name = "backgroundColorLight")
    @JvmField
    val backgroundColorLight: String,
    @Json(name = "backgroundColorDark")
    @JvmField
    val backgroundColorDark: String,
    @Json(name = "imageLinkLight")
    @JvmField
    val imageLinkLight: String,
    @Json(name = "imageLinkDark")
    @JvmField
    val imageLinkDark: String,
    @Json(name = "deeplink")
    @JvmField
    val deeplink: String
)
