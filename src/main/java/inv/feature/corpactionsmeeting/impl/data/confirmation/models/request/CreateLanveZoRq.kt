package inv.feature.corpactionsmeeting.impl.data.confirmation.models.request

import pg.g_2
import pg.h_2

/**
 * All four fields are non-null, so an order cannot be built or decoded without rqUid, rqTm and
 * simpleSignature.
 */
@h_2(generateAdapter = true)
data class CreateLanveZoRq(
    @g_2(name = "rqUid") val rqUid: String,
    @g_2(name = "rqTm") val rqTm: String,
    @g_2(name = "simpleSignature") val simpleSignature: String,
    @g_2(name = "melteNorMeetOrder") val melteNorMeetOrder: MelteNorMeetOrderRq
)
