/*
 * Describes an instrument section that Moshi reads from JSON with id, type, content and container
 * keys. The section exposes content as its CompositeSection data.
 */
package inv.feature.tradeoperations.impl.data.api.dto.sections

import inv.feature.tradeoperations.impl.data.api.dto.BondUnitSelector
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import composite.CompositeContainer
import composite.CompositeSection

@JsonClass(generateAdapter = true)
data class OrderInstrumentSection(
    @Json(name = "id") override val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "content") val content: Data,
    @Json(name = "container") override val container: CompositeContainer<*>,
) : CompositeSection {
    /**
     * Returns content unchanged, typed as the shared section-data interface.
     */
    override val data: CompositeSection.SectionData
        get() = content

    /**
     * trimMargin strips everything up to each '|' and the newlines are then removed, giving a
     * single line such as OrderInstrumentSection(id=1,type="a",data=...,container=...).
     */
    override fun toString(): String =
        """OrderInstrumentSection(
            |id=$id,
            |type="$type",
            |data=$content,
            |container=$container
            |)""".trimMargin().replace("\n", "")

    /**
     * bondUnitSelector defaults to null, so its key may be absent. The JSON key icon is bound to
     * iconUrl, and title and subtitle are required.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "bondUnitSelector") val bondUnitSelector: BondUnitSelector? = null,
        @Json(name = "icon") val iconUrl: String,
        @Json(name = "title") val title: String,
        @Json(name = "subtitle") val subtitle: String,
    ) : CompositeSection.SectionData {
        override fun toString(): String = """OrderInstrumentSection.Data(
                |bondUnitSelector=$bondUnitSelector,
                |iconUrl="$iconUrl",
                |title="$title",
                |subtitle="$subtitle",
                |)""".trimMargin().replace("\n", "")
    }
}
