/*
 * Holds an agreement deserialized by Jackson, converting raw integer status and type codes to
 * enums once at construction and checking whether an operation date falls after the scp date.
 */
package inv.network.entity.agreement

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * Every parameter has a default, so an instance can be built with none given.
 */
data class Agreement(
    @JsonProperty("agreement_base_number")
    val agreementBaseNumber: String = "",
    @JsonProperty("agreement_number")
    val agreementNumber: String = "",
    @JsonProperty("agreement_sub_type")
    val agreementSubType: Int = 0,
    @JsonProperty("agreement_type")
    private val agreementTypeInternal: Int = Int.MIN_VALUE,
    @JsonProperty("display_name")
    val displayName: String = "",
    @JsonProperty("id")
    val id: String = "",
    @JsonProperty("is_qualified")
    val isQualified: Boolean = false,
    @JsonProperty("isScp")
    val isScp: Boolean = false,
    @JsonProperty("scpDate")
    val scpDate: Long = Long.MAX_VALUE,
    @JsonProperty("status")
    private val statusInternal: Int = AgreementStatus.UNKNOWN.value,
    @JsonProperty("tariff_code")
    val tariffCode: String = "",
    @JsonProperty("time_created")
    val timeCreated: Long = 0,
    @JsonProperty("user_id")
    val userId: String = "",
) : Serializable {
    enum class AgreementStatus(val value: Int) {
        CLOSED(0),
        OPENED(1),
        UNKNOWN(Int.MIN_VALUE)
    }

    /**
     * Any code matching no enum value, such as 5, maps to UNKNOWN.
     */
    val status: AgreementStatus = AgreementStatus.values().firstOrNull { it.value == statusInternal } ?: AgreementStatus.UNKNOWN

    /**
     * Only OPENED (code 1) counts as active.
     */
    val isActive: Boolean = status == AgreementStatus.OPENED

    enum class AgreementType(val value: Int) {
        BROKERAGE(1),
        IIS(2),
        UNKNOWN(Int.MIN_VALUE)
    }

    /**
     * Same lookup as status: code 2 gives IIS, code 3 gives UNKNOWN.
     */
    val agreementType: AgreementType = AgreementType.values().firstOrNull { it.value == agreementTypeInternal } ?: AgreementType.UNKNOWN

    /**
     * Является ли операция внесуммой
     *
     * @param operationCreated - дата выполнения операции
     */
    fun isScpOperation(operationCreated: Long?): Boolean {
        // Strictly after scpDate: with scpDate 100, operation 150 gives true and 100 gives false;
        // a null date counts as 0.
        return isScp && scpDate < (operationCreated ?: 0L)
    }
}
