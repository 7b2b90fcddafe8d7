/*
 * Holds a paging position: the current page number and the total page count, both required.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class PageResponse(
    @Json(name = "page")
    val page: Int,
    @Json(name = "totalPages")
    val totalPages: Int,
)
