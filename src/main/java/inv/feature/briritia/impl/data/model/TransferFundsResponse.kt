package inv.feature.briritia.impl.data.model

import jsonmapping.JsonClass
import jsonmapping.JsonName

/**
 *  Ответ на перевод средств между счетами
 */
@JsonClass(generateAdapter = true)
data class TransferFundsResponse(
    @JsonName(name = "resp")
    val resp: Resp
)
