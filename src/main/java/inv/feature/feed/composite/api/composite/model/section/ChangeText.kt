package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import serialization.JsonModel
import serialization.JsonName

/**
 * changeType and value are both required. Reading fails if either is absent or null.
 */
@JsonModel(generateAdapter = true)
data class ChangeText(
    @JsonName(name = "changeType") val changeType: String,
    @JsonName(name = "value") val value: Text
)
