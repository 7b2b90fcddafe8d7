/*
 * Payload of the filtered feed screen: both pagination and title are nullable with no defaults, so
 * an object with neither key still parses.
 */
package inv.feature.feed.composite.api.composite.model.screen

import composite.CompositeScreen
import inv.feature.feed.composite.api.composite.model.FeedPagination
import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class FilteredFeedScreenData(
    @Json(name = "pagination")
    val pagination: FeedPagination?,
    @Json(name = "title")
    val title: Text?
) : CompositeScreen.ScreenResultData
