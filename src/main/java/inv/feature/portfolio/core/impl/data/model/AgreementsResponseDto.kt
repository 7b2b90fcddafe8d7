package inv.feature.portfolio.core.impl.data.model

import json.JsonClass
import json.JsonName

/**
 * agreements must be present and non-null, but an empty list is accepted.
 */
@JsonClass(generateAdapter = true)
data class AgreementsResponseDto(
    @JsonName(name = "agreements") val agreements: List<AgreementDto>
) {

    /**
     * Keys mix snake_case and camelCase, as with isScp and scpDate. Each JsonName must match the
     * payload key exactly.
     */
    @JsonClass(generateAdapter = true)
    data class AgreementDto(
        @JsonName(name = "agreement_base_number") val agreementBaseNumber: String?,
        @JsonName(name = "agreement_number") val agreementNumber: String,
        @JsonName(name = "agreement_sub_type") val agreementSubType: Int?,
        @JsonName(name = "agreement_type") val agreementType: Int,
        @JsonName(name = "display_name") val displayName: String,
        @JsonName(name = "id") val id: Int,
        @JsonName(name = "is_qualified") val isQualified: Boolean,
        @JsonName(name = "isScp") val isScp: Boolean?,
        @JsonName(name = "scpDate") val scpDate: Long?,
        @JsonName(name = "status") val status: Int,
        @JsonName(name = "tariff_code") val tariffCode: String?,
        @JsonName(name = "time_created") val timeCreated: Long,
        @JsonName(name = "user_id") val userId: Int,
        @JsonName(name = "margin_trading_available") val marginTradingAvailable: Boolean?,
    )
}
