package inv.feature.corpactionsbuybacks.impl.data.models.cancel

import jsonkit.JsonClass
import jsonkit.JsonName

/**
 * The request body is one object whose only key, rq, holds a CancelOrderRq.
 */
@JsonClass(generateAdapter = true)
data class CancelOrderRequest(
    @JsonName(name = "rq") val rq: CancelOrderRq,
)
