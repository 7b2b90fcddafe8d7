/*
 * Entry in InstrumentContentItemContent's list. Only title and subTitle are non-null and therefore
 * required; the other keys become null when absent, and the JSON key subTitle fills the subtitle
 * property.
 */
package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import inv.feature.feed.composite.api.composite.model.TypedText
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Instruments(
    @Json(name = "additionalInfo") val additionalInfo: TypedText?,
    @Json(name = "info") val info: Text?,
    @Json(name = "link") val link: String?,
    @Json(name = "logoUrl") val logoUrl: String?,
    @Json(name = "subTitle") val subtitle: Text,
    @Json(name = "title") val title: Text,
    @Json(name = "isin") val isin: String?,
)
