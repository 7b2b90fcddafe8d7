/*
 * Describes one funds withdrawal in its JSON form, mapping snake_case keys onto the properties.
 * Only type has a default (the FUNDS_OUTPUT value), only signature may be null, and totalSum is
 * read through the DoubleConversion-qualified adapter.
 */
package inv.feature.briritia.impl.data.model

import inv.network.entity.enums.FoundsType
import inv.parser.adapter.DoubleConversion
import java.math.BigDecimal
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class WithdrawFundsOperation(
    @param:Json(name = "portfolio_account_id") val portfolioAccountId: String,
    @param:Json(name = "agreement_number") val agreementNumber: String,
    @param:Json(name = "money_account_code") val moneyAccountCode: String,
    @param:Json(name = "currency") val currency: String,
    @param:Json(name = "type") val type: String = FoundsType.FUNDS_OUTPUT.value,
    @param:DoubleConversion
    @param:Json(name = "total_sum") val totalSum: BigDecimal,
    @param:Json(name = "funds_output_all") val fundsOutputAll: Boolean,
    @param:Json(name = "simple_signature") val signature: String?,
    @param:Json(name = "simple_signature_time") val simpleSignatureTime: String,
    @param:Json(name = "time_happened") val timeHappened: Long,
)
