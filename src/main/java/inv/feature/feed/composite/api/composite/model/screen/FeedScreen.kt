/*
 * FeedScreen is the CompositeScreen for the feed, with a type and optional FeedScreenData
 * overriding data.
 */
package inv.feature.feed.composite.api.composite.model.screen

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

import composite.CompositeScreen

@JsonClass(
    generateAdapter = true
)
internal data class FeedScreen(
    @Json(name = "type") val type: String,
    @Json(name = "data") override val data: FeedScreenData?
) : CompositeScreen
