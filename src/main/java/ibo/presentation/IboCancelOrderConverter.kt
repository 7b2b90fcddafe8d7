/*
 * Turns an order-details response body into the cancel-order screen model. Money fields are
 * formatted with format(), and percents with PercentFormatter in AppLocale.locale. Most missing
 * optional text becomes an empty string.
 */
package ibo.presentation

import resources.ResourceProvider
import resources.getFormattedTextWithArgs
import app.money2.format
import app.singletons.CancelOrderDetailsUi
import localization.AppLocale
import ru.melrano.investor.R
import ibo.IboShowOrderModelBody
import inv.feature.dcm.initial.info.impl.presentation.actual.utils.IboCancelOrderStatusCode
import converter.Converter
import util.CommonUtils2

class IboCancelOrderConverter(
    private val resources: ResourceProvider,
    private val percentFormatter: PercentFormatter
) : Converter<IboShowOrderModelBody, CancelOrderDetailsUi>() {

    /**
     * An orderStatus that matches no IboCancelOrderStatusCode code maps to UNKNOWN instead of
     * failing. desiredQuantity uses the two-value string when actualQuantity is present and the
     * one-value string otherwise.
     */
    override fun convert(model: IboShowOrderModelBody): CancelOrderDetailsUi = CancelOrderDetailsUi(
        orderStatusCode = IboCancelOrderStatusCode.values().firstOrNull { it.code == model.orderStatus }
            ?: IboCancelOrderStatusCode.UNKNOWN,
        orderId = model.orderId,
        bondSeries = model.bondSeries,
        companyIconUrl = model.logoUrl,
        issuerShortName = model.issuerShortName,
        investmentValue = model.investmentValue.format(),
        nominalValue = model.nominalValue.format(),
        paymentValue = model.paymentValue.format(),
        accruedInterest = model.accruedInterest?.let { it.format() } ?: "",
        commissionAmount = model.commissionAmount?.let { it.format() }.let {
            // A missing commission shows a dash, unlike the other optional fields, which fall back
            // to an empty string.
            if (it == null) {
                "–"
            } else {
                // The formatted amount is the only argument, passed with an empty context.
                resources.getFormattedTextWithArgs(
                    R.string.ibo_cancel_order_commission_amount,
                    context = "",
                    it
                )
            }
        },
        offeringPriceInPercent = with(AppLocale.locale) {
            // with makes AppLocale.locale the receiver so it can be passed as this; couponRate
            // below is formatted the same way.
            percentFormatter.formatPercent(value = model.offeringPriceInPercent, locale = this)
        },

        desiredQuantity = model.actualQuantity?.let { actualQuantity ->
            resources.getFormattedTextWithArgs(
                R.string.ibo_cancel_order_actual_desired_quantity,
                context = "",
                actualQuantity,
                model.desiredQuantity
            )
        } ?: resources.getFormattedTextWithArgs(
            R.string.ibo_cancel_order_desired_quantity,
            context = "",
            model.desiredQuantity
        ),
        couponRate = model.couponRate?.let {
            // A null couponRate skips formatting and becomes an empty string.
            with(AppLocale.locale) {
                percentFormatter.formatPercent(value = it, locale = this)
            }
        } ?: "",

        clientAccount = model.clientAccount,
        isin = model.isin,
        commissionHint = model.commissionHint ?: "",
        creationDate = model.creationDate,
        cancellationDate = model.cancellationDate ?: "",
        executionDate = model.executionDate ?: "",
        errorText = model.errorText ?: "",
        orderType = model.orderType,
        offeringPriceHint = model.offeringPriceHint ?: "",
        showCancelButton = model.isPossibleToCancel
    )
}
