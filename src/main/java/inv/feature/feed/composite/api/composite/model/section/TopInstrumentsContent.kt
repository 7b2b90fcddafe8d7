/*
 * Wraps the list of TopInstrument entries carried as the data of a top-instruments section.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import composite.CompositeSection

@JsonClass(generateAdapter = true)
data class TopInstrumentsContent(
    @Json(name = "topInstruments")
    val topInstruments: List<TopInstrument>
) : CompositeSection.SectionData
