/*
 * Holds the four required strings of one extras-menu entry as a composite section's data, each
 * mapped to a JSON key of the same name.
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import composite.CompositeSection
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PortfolioExtrasMenuContent(
    @Json(name = "analyticsName") val analyticsName: String,
    @Json(name = "text") val text: String,
    @Json(name = "link") val link: String,
    @Json(name = "icon") val icon: String,
) : CompositeSection.SectionData
