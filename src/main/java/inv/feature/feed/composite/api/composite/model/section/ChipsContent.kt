/*
 * Holds the list of Label chips found under the JSON key items, parsed through its generated
 * adapter.
 */
package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeSection
import inv.feature.feed.composite.api.composite.model.Label
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ChipsContent(
    @Json(name = "items") val items: List<Label>
) : CompositeSection.SectionData
