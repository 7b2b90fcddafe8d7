/*
 * Section payload holding Instruments entries; a missing instruments key gives an empty list,
 * while an explicit null is rejected by its adapter.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import composite.CompositeSection

@JsonClass(generateAdapter = true)
data class InstrumentContentItemContent(
    @Json(name = "instruments")
    val instruments: List<Instruments> = emptyList(),
) : CompositeSection.SectionData
