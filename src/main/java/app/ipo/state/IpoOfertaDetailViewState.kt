/*
 * Gathers the values the detail screen shows for one IPO offer: identifiers, product type, header
 * style, preformatted dates, prices, texts and the trade details model. companyInfo, lockupText,
 * commissionTooltip, textRisks, linkRisks and beforeStartRegistration are nullable, while periods
 * is a non-null list of period view states. As a data class, copy(isAuthorized = ...) returns a
 * changed instance and leaves the original as it was.
 */
package app.ipo.state

import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.feature.ipo.coreui.domain.model.IpoProductType
import inv.feature.ipo.trade.api.domain.models.IpoTradeOfertaOfferDetailsModel

data class IpoOfertaDetailViewState @JvmOverloads constructor(
    val id: String,
    val instrumentId: String,
    val type: IpoProductType,
    val headerStyle: DesignProductCollapsingAppBarLayout.BackgroundStyle,
    val logoUrl: String,
    val name: String,
    val ticker: String,
    val tradeInfoTitle: String,
    val tradeInfoText: String,
    val disclaimerEntry: String,
    val endOrderPlacement: String,
    val startRegistration: String,
    val endRegistration: String,
    val beforeStartRegistration: String?,
    val beforeEndRegistration: String,
    val pricePlace: String,
    val priceInMarket: String,
    val description: String,
    val ofertaDescription: String,
    val companyInfo: String?,
    val disclaimerTitle: String,
    val disclaimerText: String,
    val lockupText: String?,
    val commission: String,
    val commissionTooltip: String?,
    val periods: List<IpoOfertaConditionsPeriodsViewState>,
    val tradeDetailsModel: IpoTradeOfertaOfferDetailsModel,
    val textRisks: String?,
    val linkRisks: String?,
    /** Whether the user's session is running; the mapper leaves it false, the view model sets it. */
    val isAuthorized: Boolean = false,
)
