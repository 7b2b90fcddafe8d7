/*
 * Describes the banner object in article JSON, mapping each key to a property; only the key
 * contentId is renamed, to id.
 */
package inv.feature.tutorials.article.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Every property is non-null with no default, so JSON that lacks any key, or holds null for it,
 * cannot produce a banner.
 */
@JsonClass(generateAdapter = true)
class ArticleBanner(
    @Json(name = "contentId")
    val id: Int,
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
    val deeplink: String,
    @Json(name = "isClosable")
    val isClosable: Boolean,
)
