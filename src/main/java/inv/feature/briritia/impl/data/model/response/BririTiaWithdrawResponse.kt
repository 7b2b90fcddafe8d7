package inv.feature.briritia.impl.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import inv.feature.briritia.impl.data.model.withdraw.BririTiaWithdrawAgreement
import inv.feature.briritia.impl.data.model.withdraw.BririTiaWithdrawCurrency

/**
 * Ответ на запрос доступного к выводу остатка.
 * @property agreementList список ДБО
 * @property currencyList список валют
 */
@JsonClass(generateAdapter = true)
internal data class BririTiaWithdrawResponse(
    @Json(name = "agreementList")
    val agreementList: List<BririTiaWithdrawAgreement>,
    @Json(name = "currencyList")
    val currencyList: List<BririTiaWithdrawCurrency>
)
