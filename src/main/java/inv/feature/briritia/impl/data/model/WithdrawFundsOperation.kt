package inv.feature.briritia.impl.data.model

import inv.network.entity.enums.FoundsType
import inv.parser.adapter.DoubleConversion
import java.math.BigDecimal
import pg.JsonClass
import pg.JsonName

/**
 * Keys are snake_case in JSON. type defaults to the FUNDS_OUTPUT value, and signature is the only
 * nullable field.
 */
@JsonClass(generateAdapter = true)
data class WithdrawFundsOperation(
    @param:JsonName(name = "portfolio_account_id") val portfolioAccountId: String,
    @param:JsonName(name = "agreement_number") val agreementNumber: String,
    @param:JsonName(name = "money_account_code") val moneyAccountCode: String,
    @param:JsonName(name = "currency") val currency: String,
    @param:JsonName(name = "type") val type: String = FoundsType.FUNDS_OUTPUT.value,
    @param:DoubleConversion
    @param:JsonName(name = "total_sum") val totalSum: BigDecimal,
    @param:JsonName(name = "funds_output_all") val fundsOutputAll: Boolean,
    @param:JsonName(name = "simple_signature") val signature: String?,
    @param:JsonName(name = "simple_signature_time") val simpleSignatureTime: String,
    @param:JsonName(name = "time_happened") val timeHappened: Long,
)
