package inv.feature.dcm.initial.info.api.data.models

import pg.g_2
import pg.h_2

/**
 * A plain class, not a data class, so equality is by reference and there is no copy().
 */
@h_2(generateAdapter = true)
class IboCancelOrderRequest(
    @g_2(name = "orderId")
    val orderId: String,

    @g_2(name = "simpleSignatureTime")
    val simpleSignatureTime: String,

    @g_2(name = "isin")
    val isin: String,

    @g_2(name = "clientAccount")
    val clientAccount: String,

    @g_2(name = "simpleSignature")
    val simpleSignature: String?,
)
