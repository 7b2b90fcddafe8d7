/*
 * FavoritePublicationsScreenData holds the screen content, a required title and optional
 * pagination, and is marked as CompositeScreen.ScreenResultData so the screen above can carry it.
 */
package inv.feature.feed.composite.api.composite.model.screen

import inv.feature.feed.composite.api.composite.model.FavoritePublicationsPagination
import inv.feature.feed.composite.api.composite.model.Text

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

import composite.CompositeScreen

@JsonClass(
    generateAdapter = true
)
data class FavoritePublicationsScreenData(
    @Json(name = "title") val title: Text,
    @Json(name = "pagination") val pagination: FavoritePublicationsPagination?
) : CompositeScreen.ScreenResultData
