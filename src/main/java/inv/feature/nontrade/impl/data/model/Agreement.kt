/*
 * Agreement record read from JSON, with its base number and name optional and its number, type,
 * creation time and money accounts required.
 */
package inv.feature.nontrade.impl.data.model

import inv.feature.nontrade.impl.domain.model.NonTradeAgreementType
import inv.feature.briritia.impl.data.model.TradingMoneyAccount
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

/**
 * With generateAdapter set, Moshi uses AgreementJsonAdapter for this class instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class Agreement(
    @Json(name = "agreementBaseNumber") val agreementBaseNumber: String?,
    @Json(name = "agreementName") val agreementName: String?,
    @Json(name = "agreementNumber") val agreementNumber: String,
    @Json(name = "agreementType") val agreementType: NonTradeAgreementType,
    @Json(name = "timeCreated") val timeCreated: LocalDateTime,
    @Json(name = "tradingMoneyAccounts") val tradingMoneyAccounts: List<TradingMoneyAccount>,
)
