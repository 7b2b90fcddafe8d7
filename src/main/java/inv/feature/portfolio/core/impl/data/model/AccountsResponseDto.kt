package inv.feature.portfolio.core.impl.data.model

import pg.JsonClass
import pg.JsonName

/**
 * Top-level accounts payload. Every property is non-null, so parsing rejects a body that omits any
 * of them or sends null.
 */
@JsonClass(generateAdapter = true)
internal data class AccountsResponseDto(
    @JsonName(name = "accounts")
    val accounts: List<AccountDto>,
    @JsonName(name = "bc_response_received")
    val bcResponseReceived: Boolean,
    @JsonName(name = "is_qualified")
    val isQualified: Boolean,
) {

    /**
     * One account entry. Only agreementBaseNumber and securityAccountNumber may be null or absent;
     * the rest are required. The time fields are Int, so their values must fit in 32 bits.
     */
    @JsonClass(generateAdapter = true)
    data class AccountDto(
        @JsonName(name = "agreement_base_number")
        val agreementBaseNumber: String?,
        @JsonName(name = "agreement_name")
        val agreementName: String,
        @JsonName(name = "agreement_number")
        val agreementNumber: String,
        @JsonName(name = "agreement_type")
        val agreementType: Int,
        @JsonName(name = "currency")
        val currency: List<String>,
        @JsonName(name = "first_operation_timestamp")
        val firstOperationTimestamp: Int,
        @JsonName(name = "id")
        val id: String,
        @JsonName(name = "is_qualified")
        val isQualified: Boolean,
        @JsonName(name = "market_code")
        val marketCode: String,
        @JsonName(name = "name")
        val name: String,
        @JsonName(name = "security_account_number")
        val securityAccountNumber: String?,
        @JsonName(name = "security_depositary")
        val securityDepositary: String,
        @JsonName(name = "selected")
        val selected: Boolean,
        @JsonName(name = "tariff_code")
        val tariffCode: String,
        @JsonName(name = "time_created")
        val timeCreated: Int,
        @JsonName(name = "trading_section")
        val tradingSection: Int,
        @JsonName(name = "type")
        val type: String,
        @JsonName(name = "updated_at")
        val updatedAt: Int,
    )
}
