package inv.feature.feed.composite.api.composite.model.screen

import composite.CompositeScreen
import inv.feature.feed.composite.api.composite.model.FeedPagination
import inv.feature.feed.composite.api.composite.model.ResponseFilter
import inv.feature.feed.composite.api.composite.model.Text
import json.JsonClass
import json.JsonName

/**
 * Feed screen payload. A missing selectedFilters key falls back to an empty list; title is the
 * only field that must be present and non-null.
 */
@JsonClass(generateAdapter = true)
internal data class FeedScreenData(
    @JsonName(name = "favoritesButton")
    val favoritesButton: Button?,
    @JsonName(name = "filtersButton")
    val filtersButton: Button?,
    @JsonName(name = "pagination")
    val pagination: FeedPagination?,
    @JsonName(name = "selectedFilters")
    val selectedFilters: List<ResponseFilter> = listOf(),
    @JsonName(name = "title")
    val title: Text
) : CompositeScreen.ScreenResultData
