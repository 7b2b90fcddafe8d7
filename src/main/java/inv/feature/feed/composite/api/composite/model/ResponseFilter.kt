package inv.feature.feed.composite.api.composite.model

import pg.JsonName
import pg.h_2

/**
 * category and name are required; value may be absent or null.
 */
@h_2(generateAdapter = true)
data class ResponseFilter(
    @JsonName(name = "category")
    val category: String,
    @JsonName(name = "value")
    val value: String?,
    @JsonName(name = "name")
    val name: Text
)
