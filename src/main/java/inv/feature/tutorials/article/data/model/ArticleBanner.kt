package inv.feature.tutorials.article.data.model

import serialization.JsonClass
import serialization.JsonName

/**
 * Every field is non-null, so a missing or null key fails parsing. The JSON key "contentId" fills
 * the property id.
 */
@JsonClass(generateAdapter = true)
class ArticleBanner(
    @JsonName(name = "contentId")
    val id: Int,
    @JsonName(name = "header")
    val header: String,
    @JsonName(name = "subheader")
    val subheader: String,
    @JsonName(name = "backgroundColorLight")
    val backgroundColorLight: String,
    @JsonName(name = "backgroundColorDark")
    val backgroundColorDark: String,
    @JsonName(name = "imageLinkLight")
    val imageLinkLight: String,
    @JsonName(name = "imageLinkDark")
    val imageLinkDark: String,
    @JsonName(name = "deeplink")
    val deeplink: String,
    @JsonName(name = "isClosable")
    val isClosable: Boolean,
)
