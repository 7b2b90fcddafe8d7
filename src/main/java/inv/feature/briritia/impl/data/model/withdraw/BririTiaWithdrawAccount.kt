package inv.feature.briritia.impl.data.model.withdraw

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * Счет для вывода.
 * @property tradingAccountCode код торгового счета
 * @property moneyAccountCode код денежного счета
 * @property currency код валюты
 * @property portfolioAccountId идентификатор счёта
 * @property freeSum сумма свободного остатка к выводу
 * @property blockSum заблокированная на счёте сумма
 */
@JsonClass(generateAdapter = true)
internal data class BririTiaWithdrawAccount(
    @Json(name = "tradingAccountCode")
    val tradingAccountCode: String?,
    @Json(name = "moneyAccountCode")
    val moneyAccountCode: String?,
    @Json(name = "currency")
    val currency: String,
    @Json(name = "portfolioAccountId")
    val portfolioAccountId: String?,
    @Json(name = "freeSum")
    val freeSum: BigDecimal,
    @Json(name = "blockSum")
    val blockSum: BigDecimal
)
