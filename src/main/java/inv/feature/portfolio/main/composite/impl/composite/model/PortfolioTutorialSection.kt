/*
 * Models a tutorial section implementing CompositeSection, whose JSON content object carries
 * header texts, light and dark background colors, a deeplink and a list of media file entries. All
 * three classes request a generated Moshi adapter. JSON keys match property names, except content,
 * which maps to data.
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import composite.CompositeContainer
import composite.CompositeSection
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class PortfolioTutorialSection(
    @Json(name = "id")
    override val id: Int,
    @Json(name = "type")
    val type: String,
    @Json(name = "content")
    override val data: Data,
    @Json(name = "container")
    override val container: CompositeContainer<*>,
) : CompositeSection {

    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "header")
        val header: String,
        @Json(name = "subheader")
        val subheader: String,
        @Json(name = "backgroundColorLight")
        val backgroundColorLight: String,
        @Json(name = "backgroundColorDark")
        val backgroundColorDark: String,
        @Json(name = "deeplink")
        val deeplink: String,
        @Json(name = "mediaFileInfo")
        val mediaFileInfo: List<MediaFileInfo>,
    ) : CompositeSection.SectionData

    /**
     * One entry of Data.mediaFileInfo. Unlike Data, it does not implement
     * CompositeSection.SectionData, and every field is a required string.
     */
    @JsonClass(generateAdapter = true)
    data class MediaFileInfo(
        @Json(name = "fileType")
        val fileType: String,
        @Json(name = "target")
        val target: String,
        @Json(name = "link")
        val link: String,
        @Json(name = "theme")
        val theme: String,
    )
}
