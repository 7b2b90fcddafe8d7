package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import json.JsonClass
import json.JsonName

/**
 * Text is optional: a missing or null "text" key yields Body(null).
 */
@JsonClass(generateAdapter = true)
data class Body(
    @JsonName(name = "text") val text: Text?,
)
