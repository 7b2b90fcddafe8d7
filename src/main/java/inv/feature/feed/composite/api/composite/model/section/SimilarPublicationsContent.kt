/*
 * Section data holding the publication previews found under the similarPublications key. The list
 * may be empty but not absent.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import composite.CompositeSection

@JsonClass(generateAdapter = true)
data class SimilarPublicationsContent(
    @Json(name = "similarPublications") val similarPublications: List<PublicationPreviewSectionContent>,
) : CompositeSection.SectionData
