package inv.feature.briritia.impl.data.model.withdraw

import jsoncore.JsonClass
import jsoncore.JsonName

/**
 * All four fields are required, and a missing or null one fails parsing.
 */
@JsonClass(generateAdapter = true)
data class BririTiaWithdrawCurrency(
    @JsonName(name = "isoCode")
    val isoCode: String,
    @JsonName(name = "outFlg")
    val outFlg: Boolean,
    @JsonName(name = "transferFlg")
    val transferFlg: Boolean,
    @JsonName(name = "tradeFlg")
    val tradeFlg: Boolean,
)
