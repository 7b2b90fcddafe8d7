/*
 * Holds one account record read from JSON by Jackson, each property bound to a snake_case key with
 * a default, so absent keys leave empty strings, zero, false or an empty list. Two computed
 * properties derive further facts from the stored fields.
 */
package inv.network.entity.account

import com.fasterxml.jackson.annotation.JsonProperty
import inv.util.instruments.MarketType
import java.io.Serializable

/**
 * agreementType defaults to Integer.MIN_VALUE rather than 0, so an absent key can be told apart
 * from a sent 0.
 */
data class Account(
    @JsonProperty("agreement_number")
    val agreementNumber: String = "",
    @JsonProperty("agreement_name")
    val agreementName: String = "",
    @JsonProperty("currency")
    val currency: List<String> = emptyList(),
    @JsonProperty("first_operation_timestamp")
    val firstOperationTimestamp: Long = 0,
    @JsonProperty("id")
    val id: String = "",
    @JsonProperty("market_code")
    val marketCode: String = "",
    @JsonProperty("name")
    val name: String = "",
    @JsonProperty("security_account_number")
    val securityAccountNumber: String = "",
    @JsonProperty("security_depositary")
    val securityDepositary: String = "",
    @JsonProperty("selected")
    val selected: Boolean = false,
    @JsonProperty("time_created")
    val timeCreated: Long = 0,
    @JsonProperty("trading_section")
    val tradingSection: Int = 0,
    @JsonProperty("type")
    val type: String = "",
    @JsonProperty("tariff_code")
    val tariffCode: String = "",
    @JsonProperty("agreement_type")
    val agreementType: Int = Integer.MIN_VALUE
) : Serializable {
    /**
     * Recomputed via MarketType.fromCode on each read, so it always follows marketCode.
     */
    val marketType: MarketType
        get() = MarketType.fromCode(marketCode)
    /**
     * Case-sensitive: true only for a lowercase "s" prefix; an empty agreementNumber gives false.
     */
    val isIss: Boolean
        get() = agreementNumber.startsWith("s")
}
