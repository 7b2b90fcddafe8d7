/*
 * Describes a market indicator section of a composite feed: an id, a type string, its indicator
 * content under the JSON key "content" and the container it is placed in.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import x41.CompositeContainer
import x41.CompositeSection

@JsonClass(generateAdapter = true)
public data class MarketIndicatorContentItemSection(
    @Json(name = "id") override val id: Int,
    @Json(name = "type") public val type: String,
    @Json(name = "content") override val data: MarketIndicatorContentItemContent,
    @Json(name = "container") override val container: CompositeContainer<*>
) : CompositeSection
