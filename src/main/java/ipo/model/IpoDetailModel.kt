/*
 * Immutable data class collecting one entry's details: identifiers, BigDecimal prices, nullable
 * LocalDateTime dates, display and disclaimer texts, trading parameters, and nested participation,
 * order and offer data.
 */
package ipo.model

import inv.feature.ipo.coreui.domain.model.IpoCurrencyType
import inv.feature.ipo.coreui.domain.model.IpoProductType
import inv.feature.ipo.info.api.domain.models.TradeSection
import java.math.BigDecimal
import java.time.LocalDateTime

/**
 * The nullable fields (minPrice, registrationEnd, offeringEnd, analyticsUrl, oferta and others)
 * may be absent, so readers must handle null, while maxPrice and minAmount are always present. As
 * a data class, equality covers every property, and copy() keeps the same orders and requiredTests
 * list instances.
 */
data class IpoDetailModel(
    val id: String,
    val instrumentId: String,
    val type: IpoProductType,
    val logoUrl: String,
    val name: String,
    val ticker: String,
    val currency: IpoCurrencyType,
    val registrationEnd: LocalDateTime?,
    val timeLeft: String,
    val minPrice: BigDecimal?,
    val maxPrice: BigDecimal,
    val priceTooltip: String,
    val minAmount: BigDecimal,
    val offeringEnd: LocalDateTime?,
    val description: String,
    val analyticsUrl: String?,
    val companyInfo: String?,
    val disclaimerEntry: String,
    val disclaimerTitle: String,
    val disclaimerText: String,
    val tradeInfoTitle: String,
    val tradeInfoText: String,
    val lockupText: String?,
    val tradeSystemId: String,
    val tradeSection: TradeSection,
    val direction: String,
    val orderType: String,
    val classCode: String,
    val commission: String,
    val commissionTooltip: String?,
    val isQualificationRequired: Boolean,
    val requiredTests: List<Int>,
    val participationStatus: ParticipationStatus,
    val orders: List<OrderModel>,
    val oferta: IpoDetailOferta?,
    val headerColor: String?,
    val textRisks: String?,
    val linkRisks: String?
)
