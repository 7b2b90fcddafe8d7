/*
 * Carries one required boolean flag, mapped from the JSON key break to the property isBreak.
 */
package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeSection
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BreakContentItemContent(
    @Json(name = "break")
    val isBreak: Boolean,
) : CompositeSection.SectionData
