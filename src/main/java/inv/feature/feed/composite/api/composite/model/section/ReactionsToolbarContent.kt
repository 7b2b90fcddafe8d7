/*
 * Section payload holding only a ReactionsToolbar, read from the JSON key reactionsToolbar and
 * exposed to CompositeSection as its SectionData.
 */
package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeSection
import inv.feature.feed.composite.api.composite.model.ReactionsToolbar
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ReactionsToolbarContent(
    @Json(name = "reactionsToolbar") val reactionsToolbar: ReactionsToolbar
) : CompositeSection.SectionData
