/*
 * Holds the main feed screen payload: optional buttons and pagination, the filters already
 * applied, and a required title.
 */
package inv.feature.feed.composite.api.composite.model.screen

import composite.CompositeScreen
import inv.feature.feed.composite.api.composite.model.FeedPagination
import inv.feature.feed.composite.api.composite.model.ResponseFilter
import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Only selectedFilters has a default, so a missing key gives an empty list, while a missing title
 * fails parsing.
 */
@JsonClass(generateAdapter = true)
internal data class FeedScreenData(
    @Json(name = "favoritesButton")
    val favoritesButton: Button?,
    @Json(name = "filtersButton")
    val filtersButton: Button?,
    @Json(name = "pagination")
    val pagination: FeedPagination?,
    @Json(name = "selectedFilters")
    val selectedFilters: List<ResponseFilter> = listOf(),
    @Json(name = "title")
    val title: Text
) : CompositeScreen.ScreenResultData
