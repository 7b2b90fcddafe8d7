/*
 * Declares JSON models for two CompositeSection types, Top and Bottom, which read id, type,
 * content and container under identical keys. The Kotlin property data maps to the JSON key
 * "content".
 */
package inv.feature.market.main.composite.data.model.section

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import composite.CompositeContainer
import composite.CompositeSection

class CmsMarketSection {
    @JsonClass(generateAdapter = true)
    data class Top(
        @Json(name = "id") override val id: Int,
        @Json(name = "type") val type: String,
        @Json(name = "content") override val data: Data,
        @Json(name = "container") override val container: CompositeContainer<*>
    ) : CompositeSection

    @JsonClass(generateAdapter = true)
    data class Bottom(
        @Json(name = "id") override val id: Int,
        @Json(name = "type") val type: String,
        @Json(name = "content") override val data: Data,
        @Json(name = "container") override val container: CompositeContainer<*>
    ) : CompositeSection

    /**
     * Data and DataWithTitle are shared by Top and Bottom, so changing either one changes the JSON
     * shape of both sections.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "data") val data: DataWithTitle
    ) : CompositeSection.SectionData

    @JsonClass(generateAdapter = true)
    data class DataWithTitle(
        @Json(name = "title") val title: String
    )
}
