package inv.feature.feed.composite.api.composite.model.screen

import inv.feature.feed.composite.api.composite.model.FavoritePublicationsOffset

import json.JsonClass
import json.JsonName

@JsonClass(
    generateAdapter = true
)
/**
 * offset may be null or absent; userTimeZone must be present and non-null.
 */
data class FavoritePublicationsRequest(
    @JsonName(name = "offset") val offset: FavoritePublicationsOffset?,
    @JsonName(name = "userTimeZone") val userTimeZone: String,
)
