/*
 * Converts an IpoDetailModel into the IPO detail screen state. Most fields pass through unchanged.
 * Dates are formatted through DateFormatters, and money amounts are wrapped in Money with the
 * model's currency name and formatted by IpoFormatter. Orders and the optional oferta block are
 * mapped into state types, and participation status goes through a private extension that
 * collapses Default into NotParticipated. Nothing is kept between calls.
 */
package ipo.mapper2

import app.ipo.state.IpoDetailViewState
import app.ipo.state.IpoOfertaBannerState
import app.ipo.state.IpoOfertaConditions
import app.ipo.state.IpoOfertaState
import app.ipo.state.IpoOrder2
import app.ipo.state.IpoParticipationStatus
import util.time.DateFormatters
import app.resources.ResourceText
import converter.Converter
import formatting.IpoFormatter
import inv.util.format.Money
import ipo.model.IpoDetailModel
import ipo.model.ParticipationStatus
import style.HeaderStyleMapper

class IpoDetailsConverter(
    private val resourceProvider: ResourceText,
) : Converter<IpoDetailModel, IpoDetailViewState>() {
    override fun convert(model: IpoDetailModel): IpoDetailViewState {

        // Positional arguments sit among named ones, which compiles only while each positional
        // argument is at its parameter's index. Registration end keeps hours and minutes, while
        // offering end and order dates keep only the date.
        return IpoDetailViewState(
            id = model.id,
            instrumentId = model.instrumentId,
            logoUrl = model.logoUrl,
            name = model.name,
            ticker = model.ticker,
            type = model.type,
            model.disclaimerEntry,
            disclaimerTitle = model.disclaimerTitle,
            disclaimerText = model.disclaimerText,
            tradeInfoTitle = model.tradeInfoTitle,
            tradeInfoText = model.tradeInfoText,
            lockupText = model.lockupText,
            registrationEnd = DateFormatters.format("dd.MM.yyyy, HH:mm", model.registrationEnd),
            timeLeft = model.timeLeft,
            price = IpoFormatter.formatPrice(type = model.type, minPrice = model.minPrice,
                maxPrice = model.maxPrice, model.currency, resourceProvider),
            priceTooltip = model.priceTooltip,
            IpoFormatter.formatMoney(Money(model.minAmount, model.currency.name)),
            offeringEnd = DateFormatters.format("dd.MM.yyyy", model.offeringEnd),
            commission = model.commission,
            commissionTooltip = model.commissionTooltip,
            description = model.description,
            analyticsUrl = model.analyticsUrl,
            companyInfo = model.companyInfo,
            participationStatus = model.participationStatus.toIpoParticipationStatus(),
            orders = model.orders.map {
                // Every order total is wrapped in Money with the detail model's currency name, so
                // each order is shown in the instrument's currency.
                IpoOrder2(
                    id = it.id,
                    total = IpoFormatter.formatMoney(Money(it.total, model.currency.name)),
                    creationDate = DateFormatters.format("dd.MM.yyyy", it.date),
                    status = it.status,
                )
            },
            model.oferta?.let {
                // A null oferta gives a null state, and a null banner gives a null banner state;
                // the conditions reuse the instrument name as their first argument.
                IpoOfertaState(
                    tooltip = it.tooltip,
                    value = it.value,
                    it.banner?.let { banner ->
                        IpoOfertaBannerState(
                            title = banner.title,
                            banner.subTitle,
                            image = banner.image,
                            IpoOfertaConditions(
                                model.name,
                                description = banner.description,
                                banner.periods
                            )
                        )
                    }
                )
            },
            HeaderStyleMapper.toBackgroundStyle(model.headerColor),
            textRisks = model.textRisks,
            linkRisks = model.linkRisks,
        )
    }



    /**
     * The when has no else branch, so adding a ParticipationStatus subtype stops compilation until
     * it is mapped here; only SelectAccount carries data, its accountsId.
     */
    private fun ParticipationStatus.toIpoParticipationStatus(): IpoParticipationStatus {
        return when (this) {
            is ParticipationStatus.SelectAccount ->
                IpoParticipationStatus.SelectAccount(accountsId)
            ParticipationStatus.ParticipatedWithAccounts ->
                IpoParticipationStatus.ParticipatedWithAccounts
            ParticipationStatus.NotParticipated ->
                IpoParticipationStatus.NotParticipated
            ParticipationStatus.NoAccounts ->
                IpoParticipationStatus.NoAccounts
            ParticipationStatus.Identified ->
                IpoParticipationStatus.Identified
            // Default has no state of its own and is shown as NotParticipated.
            ParticipationStatus.Default ->
                IpoParticipationStatus.NotParticipated
        }
    }
}
