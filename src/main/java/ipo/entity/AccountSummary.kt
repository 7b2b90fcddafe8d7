package ipo.entity

import inv.feature.ipo.coreui.domain.model.IpoCurrencyType
import inv.feature.ipo.coreui.domain.model.IpoProductType
import inv.feature.ipo.info.api.domain.models.TradeSection
import java.math.BigDecimal

/** What the order form needs of the offering whose detail is cached: built by RegistrationMapper. */
data class AccountSummary(
    val instrumentId: String,
    val productType: IpoProductType,
    val logoUrl: String,
    val name: String,
    val ticker: String,
    val currency: IpoCurrencyType,
    val minPrice: BigDecimal?,
    val maxPrice: BigDecimal,
    val minAmount: BigDecimal,
    val tradeSystemId: String,
    val tradeSection: TradeSection,
    val direction: String,
    val orderType: String,
    val classCode: String,
    val lockupText: String?,
    val offeringEnd: String,
)
