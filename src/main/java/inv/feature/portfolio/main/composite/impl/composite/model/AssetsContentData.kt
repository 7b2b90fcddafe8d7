/*
 * Groups a list of button groups under one namespace string, and serves as section content through
 * CompositeSection.SectionData.
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import composite.CompositeSection
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AssetsContentData(@Json(name = "groups") val groups: List<AssetsButtonGroup>,
                             @Json(name = "nameSpace") val nameSpace: String): CompositeSection.SectionData
