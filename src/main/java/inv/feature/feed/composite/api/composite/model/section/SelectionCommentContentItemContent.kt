/*
 * Wraps one SelectionComment under the selection key as section data, the payload type of
 * SelectionCommentContentItemSection.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import composite.CompositeSection

@JsonClass(generateAdapter = true)
data class SelectionCommentContentItemContent(
    @Json(name = "selection") val selection: SelectionComment,
) : CompositeSection.SectionData
