package inv.feature.velnotro.impl.data.models.common.request

import jsonbind.JsonClass
import jsonbind.JsonName

/**
 * Paging query for one isin; size and page are sent as given, with no range check here.
 */
@JsonClass(generateAdapter = true)
data class VelnoTroRq(
    @JsonName(name = "rqUid")
    val rqUid: String,
    @JsonName(name = "rqTm")
    val rqTm: String,
    @JsonName(name = "isin")
    val isin: String,
    @JsonName(name = "size")
    val size: Int,
    @JsonName(name = "page")
    val page: Int,
    @JsonName(name = "caTypes")
    val caTypes: List<String>,
)
