package inv.feature.corpactionsmeeting.impl.data.history.models.request

import jsonbind.JsonClass
import jsonbind.JsonName

/**
 * Body wrapper: the order request is always sent nested under the "rq" key.
 */
@JsonClass(generateAdapter = true)
internal data class LanveZoRequest(
    @JsonName("rq")
    val rq: LanveZoRq
)
