/*
 * Holds transfer form data: two agreement lists, a currency list and the rsTm string, all
 * required. The second list comes from the JSON key agreementListRecpt.
 */
package inv.feature.briritia.impl.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import inv.feature.nontrade.impl.data.model.Agreement
import inv.feature.nontrade.impl.data.model.CurrencyData

@JsonClass(generateAdapter = true)
data class TransferFundsData(
    @param:Json(name = "agreementList") val agreementList: List<Agreement>,
    @param:Json(name = "agreementListRecpt") val agreementListRcpt: List<Agreement>,
    @param:Json(name = "currencyList") val currencyList: List<CurrencyData>,
    @param:Json(name = "rsTm") val rsTm: String
)
