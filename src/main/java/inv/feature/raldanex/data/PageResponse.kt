package inv.feature.raldanex.data

import serialization.JsonClass
import serialization.JsonName

/**
 * No check ties page to totalPages; any two ints parse.
 */
@JsonClass(generateAdapter = true)
internal data class PageResponse(
    @JsonName(name = "page")
    val page: Int,
    @JsonName(name = "totalPages")
    val totalPages: Int,
)
