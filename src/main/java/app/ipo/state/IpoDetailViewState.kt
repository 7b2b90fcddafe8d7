/*
 * Immutable state of an IPO detail screen: mostly preformatted strings, plus the product type,
 * participation status, order list, optional offer state and header background style.
 */
package app.ipo.state

import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.feature.ipo.coreui.domain.model.IpoProductType

/**
 * Only lockupText, commissionTooltip, analyticsUrl, companyInfo, ofertaState, textRisks and
 * linkRisks may be null; every other field is required, and orders may be empty.
 */
data class IpoDetailViewState(
    val id: String,
    val instrumentId: String,
    val logoUrl: String,
    val name: String,
    val ticker: String,
    val type: IpoProductType,
    val disclaimerEntry: String,
    val disclaimerTitle: String,
    val disclaimerText: String,
    val tradeInfoTitle: String,
    val tradeInfoText: String,
    val lockupText: String?,
    val registrationEnd: String,
    val timeLeft: String,
    val price: String,
    val priceTooltip: String,
    val symbol: String,
    val offeringEnd: String,
    val commission: String,
    val commissionTooltip: String?,
    val description: String,
    val analyticsUrl: String?,
    val companyInfo: String?,
    val participationStatus: IpoParticipationStatus,
    val orders: List<IpoOrder2>,
    val ofertaState: IpoOfertaState?,
    val headerStyle: DesignProductCollapsingAppBarLayout.BackgroundStyle,
    val textRisks: String?,
    val linkRisks: String?
)
