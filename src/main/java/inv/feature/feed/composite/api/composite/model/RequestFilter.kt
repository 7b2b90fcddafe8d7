package inv.feature.feed.composite.api.composite.model

import pg.JsonName
import pg.h_2

/**
 * Only category is required; value may be absent or null.
 */
@h_2(generateAdapter = true)
data class RequestFilter(
    @JsonName(name = "value")
    val value: String?,
    @JsonName(name = "category")
    val category: String
)
