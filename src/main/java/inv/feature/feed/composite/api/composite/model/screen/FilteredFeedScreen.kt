package inv.feature.feed.composite.api.composite.model.screen

import composite.CompositeScreen
import json.JsonClass
import json.JsonName

/**
 * Filtered-feed screen envelope. type is required; data may be null.
 */
@JsonClass(generateAdapter = true)
internal data class FilteredFeedScreen(
    @JsonName(name = "type")
    val type: String,
    @JsonName(name = "data")
    override val data: FilteredFeedScreenData?
) : CompositeScreen
