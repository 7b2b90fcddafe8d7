/*
 * Jackson request body for one operation: the portfolio accounts, order type, total sum, currency
 * and simple signature with its time, with operationId written under the key noInstruction.
 */
package inv.feature.history.api.data.request

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

/**
 * NON_NULL omits only null values, so a null signature is left out while the empty-string
 * recipient default is still written.
 */
@Keep
@JsonInclude(JsonInclude.Include.NON_NULL)
data class OperationBririTiaRequest(
    @JsonProperty("portfolio_account_id")
    val portfolioAccountId: String,

    @JsonProperty("noInstruction")
    val operationId: String,

    @JsonProperty("portfolio_account_id_recipient")
    val portfolioAccountIdRecipient: String = "",

    @JsonProperty("order_type")
    val orderType: String,

    @JsonProperty("total_sum")
    val totalSum: BigDecimal,

    @JsonProperty("currency")
    val currency: String,

    @JsonProperty("simple_signature")
    val signature: String?,

    @JsonProperty("simple_signature_time")
    val simpleSignatureTime: String
)
