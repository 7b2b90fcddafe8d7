package inv.feature.feed.composite.api.composite.model

import pg.JsonName
import pg.h_2

/**
 * Both the nested text and the type string are required.
 */
@h_2(generateAdapter = true)
data class TypedText(
    @JsonName(name = "text")
    val text: Text,
    @JsonName(name = "type")
    val type: String
)
