/*
 * Holds one currency's ISO code and three flags. Its adapter requires all four keys and rejects
 * JSON null for each of them.
 */
package inv.feature.briritia.impl.data.model.withdraw

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BririTiaWithdrawCurrency(
    @Json(name = "isoCode")
    val isoCode: String,
    @Json(name = "outFlg")
    val outFlg: Boolean,
    @Json(name = "transferFlg")
    val transferFlg: Boolean,
    @Json(name = "tradeFlg")
    val tradeFlg: Boolean,
)
