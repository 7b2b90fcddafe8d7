/*
 * Builds a funds-output request body for Jackson whose type defaults to FoundsType.FUNDS_OUTPUT's
 * value, with the happened time given as a Long.
 */
package inv.network.request.portfolio

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import inv.network.entity.enums.FoundsType
import java.math.BigDecimal

/**
 * NON_NULL omits signature, agreementNumber and tradingAccountCode when null; currency, account
 * id, total sum, time and signature time have no defaults and must be supplied.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class OperationFundsOutput(
    @JsonProperty("comission_value")
    val comissionValue: BigDecimal = BigDecimal(0),
    @JsonProperty("currency")
    val currency: String,
    @JsonProperty("portfolio_account_id")
    val portfolioAccountId: String,
    @JsonProperty("total_sum")
    val totalSum: BigDecimal,
    @JsonProperty("type")
    val type: String = FoundsType.FUNDS_OUTPUT.value,
    @JsonProperty("time_happened")
    val timeHappened: Long,
    @JsonProperty("funds_output_all")
    val fundsOutputAll: Boolean = false,
    @JsonProperty("simple_signature")
    val signature: String?,
    @JsonProperty("simple_signature_time")
    val simpleSignatureTime: String,
    @JsonProperty("agreement_number")
    val agreementNumber: String? = null,
    @JsonProperty("trading_account_code")
    val tradingAccountCode: String? = null
)
