package inv.feature.briritia.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import inv.feature.nontrade.impl.data.model.Resp

/**
 *  Ответ на перевод средств между счетами
 */
@JsonClass(generateAdapter = true)
data class TransferFundsResponse(
    @Json(name = "resp")
    val resp: Resp
)
