/*
 * Describes a transfer request between a portfolio account and a recipient account as a Jackson
 * JSON body carrying amount, commission, currency and a simple signature.
 */
package inv.network.request.portfolio

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

/**
 * NON_NULL drops a null signature from the JSON; amounts default to zero and strings to empty, so
 * only signature and simpleSignatureTime must be passed.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class OperationFoundTransferCreate(
    @JsonProperty("comission_value")
    val comissionValue: BigDecimal = BigDecimal(0),
    @JsonProperty("currency")
    val currency: String = "",
    @JsonProperty("order_type")
    val orderType: String = "",
    @JsonProperty("portfolio_account_id")
    val portfolioAccountId: String = "",
    @JsonProperty("portfolio_account_id_recipient")
    val portfolioAccountIdRecipient: String = "",
    @JsonProperty("total_sum")
    val totalSum: BigDecimal = BigDecimal(0),
    @JsonProperty("type")
    val type: String = "",
    @JsonProperty("simple_signature")
    val signature: String?,
    @JsonProperty("simple_signature_time")
    val simpleSignatureTime: String,
    @JsonProperty("funds_output_all")
    val fundsOutputAll: Boolean = false
)
