package inv.feature.ipo.info.impl.data.models.request

import pg.h_2
import serialization.JsonName

/**
 * Only signature may be null; uuid and signatureTime are required when read.
 */
@h_2(generateAdapter = true)
class IpoCancelOrderNewRequest(
    @JsonName(name = "uuid")
    val orderId: String,
    @JsonName(name = "signatureTime")
    val simpleSignatureTime: String,
    @JsonName(name = "signature")
    val simpleSignature: String?,
)
