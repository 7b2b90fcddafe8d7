/*
 * Models one order-type section of a composite response for Moshi: a section id, a type tag and a
 * container, plus a Data payload. The payload holds a title, an OrderTypeInfo value and a
 * market-depth visibility flag. Both classes print as a single line.
 */
package inv.feature.melmero.impl.data.api.dto.sections

import composite.CompositeContainer
import composite.CompositeSection
import inv.feature.melmero.impl.data.api.dto.sections.ordertype.OrderTypeInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderTypeSection(
    @Json(name = "id") override val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "content") override val data: Data,
    @Json(name = "container") override val container: CompositeContainer<*>
) : CompositeSection {

    // Multi-line template collapsed into a single line
    override fun toString(): String = """OrderTypeSection(
            |id=$id,
            |type="$type",
            |data=$data,
            |container=$container
            |)""".trimMargin().replace("\n", "")

    /**
     * All three properties are non-null and have no defaults, unlike the summary payload, where
     * every property is optional.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "title") val title: String,
        @Json(name = "info") val info: OrderTypeInfo,
        @Json(name = "marketDepthVisible") val marketDepthVisible: Boolean
    ) : CompositeSection.SectionData {

        // Multi-line template collapsed into a single line
        override fun toString(): String = """OrderTypeSection.Data(
                |title="$title",
                |info=$info,
                |marketDepthVisible=$marketDepthVisible,
                |)""".trimMargin().replace("\n", "")
    }

}
