/*
 * Converts one agreement entry from the network response into the domain Agreement. The integer
 * type and status codes are looked up in two small tables, and any code missing from a table maps
 * to the matching UNKNOWN value. Missing optional fields get fixed defaults, and the ids become
 * strings.
 */
package portfolio.agreement

import account.Account
import converter.Converter

import inv.network.entity.agreement.Agreement.AgreementType
import inv.feature.portfolio.core.api.domain.model.agreement.Agreement
import inv.feature.portfolio.core.impl.data.model.AgreementsResponseDto

class AgreementConverter : Converter<AgreementsResponseDto.AgreementDto, Agreement>() {
    /**
     * Type code 1 maps to BROKERAGE and 2 to IIS; any other code falls back to UNKNOWN.
     */
    private val agreementTypes = HashMap<Int, AgreementType>(2).apply {
        put(1, AgreementType.BROKERAGE)
        put(2, AgreementType.IIS)
    }

    private val agreementStatuses = HashMap<Int, Agreement.AgreementStatus>(2).apply {
        put(0, Agreement.AgreementStatus.CLOSED)
        put(1, Agreement.AgreementStatus.OPENED)
    }

    override fun convert(dto: AgreementsResponseDto.AgreementDto): Agreement {
        val agreementBaseNumber = dto.agreementBaseNumber
        val agreementNumber = dto.agreementNumber
        // The subtype is not read from the response and is always UNKNOWN.
        val agreementSubType = Agreement.AgreementSubType.UNKNOWN
        val notQualified = AgreementType.UNKNOWN
        val agreementType = agreementTypes.getOrDefault(dto.agreementType, notQualified)
        val displayName = dto.displayName
        val id = dto.id.toString()
        val qualified = dto.isQualified
        val scp = dto.isScp ?: false
        // A missing scpDate becomes Long.MAX_VALUE.
        val scpDate = dto.scpDate ?: Long.MAX_VALUE
        val unknown = Agreement.AgreementStatus.UNKNOWN
        val statusMap = agreementStatuses
        val agreementStatus = statusMap.getOrDefault(dto.status, unknown)
        val tariffCode = dto.tariffCode ?: ""
        val timeCreated = dto.timeCreated
        val userId = dto.userId.toString()
        // Accounts are not part of this response, so the list always starts empty.
        val availableAccounts = emptyList<Account>()
        // This uses the same status lookup, so isOpened is true exactly when the status is OPENED.
        val isOpened = statusMap.getOrDefault(dto.status, unknown) == Agreement.AgreementStatus.OPENED
        // A null marginTradingAvailable counts as false.
        val marginTradingAvailable = dto.marginTradingAvailable == true

        return Agreement(
            agreementBaseNumber,
            agreementNumber,
            agreementSubType,
            agreementType,
            displayName,
            id,
            qualified,
            scp,
            scpDate,
            agreementStatus,
            tariffCode,
            timeCreated,
            userId,
            availableAccounts,
            isOpened,
            marginTradingAvailable,
        )
    }
}
