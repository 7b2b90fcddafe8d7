package ibo.details.mapping

import app.feature.singletons.CancelOrderState
import app.resources.ResourceText
import converter.Converter
import app.money2.format as formatMoney
import ibo.IboShowOrderModelBody
import inv.feature.dcm.initial.info.impl.presentation.legacy.utils.IboCancelOrderStatusCode
import localization.AppLocale
import resources.getFormattedText
import ru.melrano.investor.R

internal class IboCancelOrderMapper(
    private val resources: ResourceText,
    private val percentFormatter: PercentFormatter
) : Converter<IboShowOrderModelBody, CancelOrderState>(){
    override fun convert(value: IboShowOrderModelBody): CancelOrderState {
        return value.run {
            CancelOrderState(
                orderStatus = IboCancelOrderStatusCode.values().find { it.status == orderStatus }
                    ?: IboCancelOrderStatusCode.UNKNOWN,
                orderId = orderId,
                bondSeries = bondSeries,
                logoUrl = logoUrl,
                issuerShortName = issuerShortName,
                investmentValue = investmentValue.formatMoney(),
                nominalValue = nominalValue.formatMoney(),
                paymentValue = paymentValue.formatMoney(),
                accruedInterest = accruedInterest?.run { formatMoney() } ?: "",
                commissionAmount = commissionAmount?.run {
                    resources.getFormattedText(
                        R.string.legacy_ibo_cancel_order_commission_amount,
                        "",
                        formatMoney()
                    )
                } ?: "",
                offeringPriceInPercent = percentFormatter.formatPercent(offeringPriceInPercent, AppLocale.locale),
                desiredQuantity = if (actualQuantity == null) {
                    resources.getFormattedText(
                        R.string.legacy_ibo_cancel_order_desired_quantity,
                        "",
                        desiredQuantity
                    )
                } else {
                    resources.getFormattedText(
                        R.string.legacy_ibo_cancel_order_actual_desired_quantity,
                        "",
                        actualQuantity,
                        desiredQuantity
                    )
                },
                couponRate = couponRate?.let { percentFormatter.formatPercent(it, AppLocale.locale) } ?: "",
                clientAccount = clientAccount,
                isin = isin,
                commissionHint = commissionHint ?: "",
                creationDate = creationDate,
                cancellationDate = cancellationDate ?: "",
                executionDate = executionDate ?: "",
                errorText = errorText ?: "",
                orderType = orderType,
                offeringPriceHint = offeringPriceHint ?: "",
                isPossibleToCancel = isPossibleToCancel
            )
        }
    }
}
