/*
 * Holds the full detail of one IPO offering in an immutable data class with no logic of its own.
 * Amounts use Money2, moments use LocalDateTime, and related periods and required tests arrive as
 * lists. Equality, hashing and copy() are generated from every constructor property, lists
 * included.
 */
package ipo.model

import app.money2.Money2
import inv.feature.ipo.coreui.domain.model.IpoCurrencyType
import inv.feature.ipo.coreui.domain.model.IpoProductType
import inv.feature.ipo.info.api.domain.models.TradeSection
import java.time.LocalDateTime

/**
 * Nothing here validates values, so nullable properties such as the registration dates, market
 * price, commission tooltip or risk texts may simply be absent. LocalDateTime holds no time zone,
 * so any zone has to be applied by the code that reads these moments.
 */
data class IpoOfertaDetailModel(
    val id: String,
    val instrumentId: String,
    val type: IpoProductType,
    val headerColor: String?,
    val logoUrl: String,
    val name: String,
    val ticker: String,
    val tradeInfoTitle: String,
    val tradeInfoText: String,
    val disclaimerEntry: String,
    val currency: IpoCurrencyType,
    val endOrderPlacement: LocalDateTime?,
    val startRegistration: LocalDateTime?,
    val endRegistration: LocalDateTime?,
    val beforeStartRegistration: String?,
    val beforeEndRegistration: String,
    val pricePlace: Money2,
    val priceInMarket: Money2?,
    val minAmount: Money2,
    val description: String,
    val ofertaDescription: String,
    val companyInfo: String?,
    val disclaimerTitle: String,
    val disclaimerText: String,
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
    val commissionDesc: String?,
    val oneLotQuantity: Int,
    val periods: List<IpoOfertaConditionsPeriodsModel>,
    val textRisks: String?,
    val linkRisks: String?
)
