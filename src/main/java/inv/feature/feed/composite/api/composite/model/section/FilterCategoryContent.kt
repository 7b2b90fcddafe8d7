/*
 * Holds the list of filters carried by a filter-category section, with Moshi mapping the JSON key
 * "filters" to the filters property.
 */
package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeSection
import inv.feature.feed.composite.api.composite.model.ResponseFilter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterCategoryContent(
    @Json(name = "filters")
    val filters: List<ResponseFilter>
) : CompositeSection.SectionData
