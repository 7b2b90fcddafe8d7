package inv.feature.portfolio.main.composite.impl.composite.model

import composite.CompositeContainer
import composite.CompositeSection
import jsoncore.JsonClass
import jsoncore.JsonName

/**
 * A section whose content holds header, subheader, light and dark background colours, a deeplink
 * and media entries.
 */
@JsonClass(generateAdapter = true)
class PortfolioTutorialSection(
    @JsonName(name = "id")
    override val id: Int,
    @JsonName(name = "type")
    val type: String,
    @JsonName(name = "content")
    override val data: Data,
    @JsonName(name = "container")
    override val container: CompositeContainer<*>,
) : CompositeSection {

    @JsonClass(generateAdapter = true)
    data class Data(
        @JsonName(name = "header")
        val header: String,
        @JsonName(name = "subheader")
        val subheader: String,
        @JsonName(name = "backgroundColorLight")
        val backgroundColorLight: String,
        @JsonName(name = "backgroundColorDark")
        val backgroundColorDark: String,
        @JsonName(name = "deeplink")
        val deeplink: String,
        @JsonName(name = "mediaFileInfo")
        val mediaFileInfo: List<MediaFileInfo>,
    ) : CompositeSection.SectionData

    /**
     * One media entry. fileType, target, link and theme are all non-null strings.
     */
    @JsonClass(generateAdapter = true)
    data class MediaFileInfo(
        @JsonName(name = "fileType")
        val fileType: String,
        @JsonName(name = "target")
        val target: String,
        @JsonName(name = "link")
        val link: String,
        @JsonName(name = "theme")
        val theme: String,
    )
}
