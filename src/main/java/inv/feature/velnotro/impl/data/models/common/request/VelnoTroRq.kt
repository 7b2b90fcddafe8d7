/*
 * Holds six required, non-null request fields; VelnoTroRqJsonAdapter rejects JSON that omits any
 * of them or sets one to null.
 */
package inv.feature.velnotro.impl.data.models.common.request

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class VelnoTroRq(
    @Json(name = "rqUid")
    val rqUid: String,
    @Json(name = "rqTm")
    val rqTm: String,
    @Json(name = "isin")
    val isin: String,
    @Json(name = "size")
    val size: Int,
    @Json(name = "page")
    val page: Int,
    @Json(name = "caTypes")
    val caTypes: List<String>,
)
