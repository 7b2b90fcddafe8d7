package inv.feature.feed.composite.api.composite.model.screen

import json.JsonClass
import json.JsonName

import composite.CompositeScreen

@JsonClass(
    generateAdapter = true
)
/**
 * type is required; data may be null or absent.
 */
data class FeedScreen(
    @JsonName(name = "type") val type: String,
    @JsonName(name = "data") override val data: FeedScreenData?
) : CompositeScreen
