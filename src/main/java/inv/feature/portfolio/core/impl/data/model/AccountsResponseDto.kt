/*
 * Describes the accounts response as Moshi reads it: a list of account records plus two top-level
 * flags, with each property bound to its snake_case JSON key by @Json and AccountDto nested as the
 * list's element type.
 */
package inv.feature.portfolio.core.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Moshi looks up this type's adapter by the name AccountsResponseDtoJsonAdapter. All three
 * properties are non-null, so a response lacking any of them fails to parse.
 */
@JsonClass(generateAdapter = true)
data class AccountsResponseDto(
    @Json(name = "accounts")
    val accounts: List<AccountDto>,
    @Json(name = "bc_response_received")
    val bcResponseReceived: Boolean,
    @Json(name = "is_qualified")
    val isQualified: Boolean,
) {

    /**
     * Only agreementBaseNumber and securityAccountNumber may be absent or null. The timestamps and
     * numeric codes are Int, so a value beyond Int range cannot be stored.
     */
    @JsonClass(generateAdapter = true)
    data class AccountDto(
        @Json(name = "agreement_base_number")
        val agreementBaseNumber: String?,
        @Json(name = "agreement_name")
        val agreementName: String,
        @Json(name = "agreement_number")
        val agreementNumber: String,
        @Json(name = "agreement_type")
        val agreementType: Int,
        @Json(name = "currency")
        val currency: List<String>,
        @Json(name = "first_operation_timestamp")
        val firstOperationTimestamp: Int,
        @Json(name = "id")
        val id: String,
        @Json(name = "is_qualified")
        val isQualified: Boolean,
        @Json(name = "market_code")
        val marketCode: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "security_account_number")
        val securityAccountNumber: String?,
        @Json(name = "security_depositary")
        val securityDepositary: String,
        @Json(name = "selected")
        val selected: Boolean,
        @Json(name = "tariff_code")
        val tariffCode: String,
        @Json(name = "time_created")
        val timeCreated: Int,
        @Json(name = "trading_section")
        val tradingSection: Int,
        @Json(name = "type")
        val type: String,
        @Json(name = "updated_at")
        val updatedAt: Int,
    )
}
