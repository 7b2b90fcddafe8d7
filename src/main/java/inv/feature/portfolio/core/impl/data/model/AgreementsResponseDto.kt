/*
 * Describes the agreements payload as Moshi-bound data classes: a wrapper object that holds a
 * list, where each element is one agreement record. The generated adapters below read and write
 * these classes. Nullable properties may be absent or null in the JSON, while non-null ones are
 * required.
 */
package inv.feature.portfolio.core.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * generateAdapter = true ties this class to AgreementsResponseDtoJsonAdapter, which hands the
 * array to a List adapter that parses each entry as an AgreementDto.
 */
@JsonClass(generateAdapter = true)
data class AgreementsResponseDto(
    @Json(name = "agreements") val agreements: List<AgreementDto>
) {

    /**
     * Keys mix snake_case and camelCase, as with isScp and scpDate. Each Json must match the
     * payload key exactly.
     */
    @JsonClass(generateAdapter = true)
    data class AgreementDto(
        @Json(name = "agreement_base_number") val agreementBaseNumber: String?,
        @Json(name = "agreement_number") val agreementNumber: String,
        @Json(name = "agreement_sub_type") val agreementSubType: Int?,
        @Json(name = "agreement_type") val agreementType: Int,
        @Json(name = "display_name") val displayName: String,
        @Json(name = "id") val id: Int,
        @Json(name = "is_qualified") val isQualified: Boolean,
        @Json(name = "isScp") val isScp: Boolean?,
        @Json(name = "scpDate") val scpDate: Long?,
        @Json(name = "status") val status: Int,
        @Json(name = "tariff_code") val tariffCode: String?,
        @Json(name = "time_created") val timeCreated: Long,
        @Json(name = "user_id") val userId: Int,
        @Json(name = "margin_trading_available") val marginTradingAvailable: Boolean?,
    )
}
