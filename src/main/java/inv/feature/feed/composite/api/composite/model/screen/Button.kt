package inv.feature.feed.composite.api.composite.model.screen

import inv.feature.feed.composite.api.composite.model.Text

import json.JsonClass
import json.JsonName

@JsonClass(
    generateAdapter = true
)
/**
 * iconUrl defaults to an empty string; link and name are required.
 */
data class Button(
    @JsonName(name = "iconUrl") val iconUrl: String = "",
    @JsonName(name = "link") val link: String,
    @JsonName(name = "name") val name: Text
)
