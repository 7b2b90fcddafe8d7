package inv.feature.corpactionsbuybacks.impl.data.models.participate

import pg.JsonName
import pg.h_2

/**
 * Outer wrapper: the whole order request sits under a single required "rq" key.
 */
@h_2(generateAdapter = true)
data class CreateOrderRequest(
    @JsonName(name = "rq")
    val rq: CreateOrderRq
)
