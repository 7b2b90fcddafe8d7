package inv.feature.feed.composite.api.composite.model.screen

import inv.feature.feed.composite.api.composite.model.FavoritePublicationsPagination
import inv.feature.feed.composite.api.composite.model.Text

import json.JsonClass
import json.JsonName

import composite.CompositeScreen

@JsonClass(
    generateAdapter = true
)
/**
 * title is required and non-null; pagination may be null or absent.
 */
data class FavoritePublicationsScreenData(
    @JsonName(name = "title") val title: Text,
    @JsonName(name = "pagination") val pagination: FavoritePublicationsPagination?
) : CompositeScreen.ScreenResultData
