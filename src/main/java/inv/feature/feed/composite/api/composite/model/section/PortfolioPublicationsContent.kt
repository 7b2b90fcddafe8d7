/*
 * Wraps a list of publication previews, read from the "portfolioPublications" field, as composite
 * section data.
 */
package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeSection
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class PortfolioPublicationsContent(
    @Json(name = "portfolioPublications")
    val portfolioPublications: List<PublicationPreviewSectionContent>,
) : CompositeSection.SectionData
