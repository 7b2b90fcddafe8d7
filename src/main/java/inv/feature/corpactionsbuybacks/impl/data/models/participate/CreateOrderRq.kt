package inv.feature.corpactionsbuybacks.impl.data.models.participate

import pg.JsonName
import pg.h_2

/**
 * Kotlin property order travels in JSON as melteNorBidsOrder; the other three keep their names.
 */
@h_2(generateAdapter = true)
data class CreateOrderRq(
    @JsonName(name = "rqUid")
    val rqUid: String,
    @JsonName(name = "rqTm")
    val rqTm: String,
    @JsonName(name = "simpleSignature")
    val simpleSignature: String,
    @JsonName(name = "melteNorBidsOrder")
    val order: VelnoTroOrderRq,
)
