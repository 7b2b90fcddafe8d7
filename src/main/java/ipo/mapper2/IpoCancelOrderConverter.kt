/*
 * Turns an IpoShowOrderBody into the cancel-order screen state, formatting money through
 * IpoFormatter and filling string templates from resourceProvider. Most fields pass straight
 * through or have null replaced by an empty fallback, while status and currency are looked up in
 * enums with UNKNOWN as the fallback. Quantity and price text are built twice, once for display
 * and once as spoken content descriptions, using matching branch tables, so a combination the
 * tables reject throws before any state is returned. No state is kept between calls.
 */
package ipo.mapper2

import app.ipo.state.IpoCancelOrderBaseViewState
import app.resources.ResourceText
import resources.getFormattedTextWithArgs
import converter.Converter
import formatting.IpoFormatter
import inv.feature.ipo.coreui.domain.model.IpoCurrencyType
import inv.feature.ipo.coreui.domain.model.IpoProductTypeNew
import inv.feature.ipo.info.impl.presentation.utils.IpoCancelOrderStatusCode
import ipo.model.IpoShowOrderBody
import ru.melrano.investor.R
import androidx.activity.s_2

/**
 * Конвертер экрана отмены ipo ордера
 */
class IpoCancelOrderConverter(
    private val resourceProvider: ResourceText,
) : Converter<IpoShowOrderBody, IpoCancelOrderBaseViewState>() {

    /**
     * Builds the cancel-order screen state. It throws IllegalStateException for impossible
     * quantity or price combinations and for product types that are neither OFERTA nor accepted by
     * isStock. The caller must be ready for that.
     */
    override fun convert(model: IpoShowOrderBody): IpoCancelOrderBaseViewState {

        // A linear scan over the enum picks the first entry whose code equals orderStatus; when
        // nothing matches, the status becomes UNKNOWN rather than failing.
        val orderStatusCode = IpoCancelOrderStatusCode.values()
            .firstOrNull { it.code == model.orderStatus } ?: IpoCancelOrderStatusCode.UNKNOWN

        val orderId= model.orderId
        val logoUrlSmall = model.logoUrlSmall
        val issuerShortName = model.issuerShortName
        val investmentValue = IpoFormatter.formatMoney(model.investmentValue)
        // Payment value is optional: a null stays null instead of being formatted.
        val paymentValue = model.paymentValue?.let { IpoFormatter.formatMoney(it) }

        val commissionAmount = resourceProvider.getFormattedTextWithArgs(
            R.string.ipo_cancel_order_commission_amount,
            "",
            IpoFormatter.formatMoney(model.commissionAmount)
        )

        val quantity = model.desiredQuantityHint

        val desiredQuantity = model.desiredQuantity
        val actualQuantity = model.actualQuantity
        // Picks the quantity line. With actual 3 and desired 10, both numbers fill the
        // actual-desired template; with only desired 10, the desired template is used; actual
        // without desired throws; with neither, the state gets null.
        val approximatelyQuantity = when {
            (actualQuantity != null) && (desiredQuantity != null) -> {
                resourceProvider.getFormattedTextWithArgs(
                    R.string.ipo_cancel_order_actual_desired_quantity,
                    "",
                    actualQuantity,
                    desiredQuantity
                )
            }
            desiredQuantity != null -> {
                resourceProvider.getFormattedTextWithArgs(
                    R.string.ipo_cancel_order_desired_quantity,
                    "",
                    desiredQuantity
                )
            }
            // Невозможное сочетание
            actualQuantity != null -> {
                // error throws IllegalStateException with this message, so convert returns nothing
                // for such a model.
                error("Некорректный сценарий для IPO/SPO/Оферты (desiredQuantity == null && actualQuantity != null)")
            }
            else -> {
                null
            }
        }

        val clientAccount = model.clientAccount
        val assetIsin = model.isin
        val commissionHint = model.commissionHint
        val creationDate = model.creationDate
        // Missing cancellation, execution, error and registration-end values become empty strings,
        // so these state fields are never null.
        val cancellationDate = model.cancellationDate ?: ""
        val executionDate = model.executionDate ?: ""
        val errorText = model.errorText ?: ""
        val orderType = model.orderType
        val assetCode = model.ticker
        val fullEndRegistration = model.fullEndRegistration ?: ""

        // Currency comes from the enum's exact, case-sensitive constant name; null or unknown text
        // becomes UNKNOWN instead of throwing.
        val currencyType = model.currency?.let {
            try {
                IpoCurrencyType.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        } ?: IpoCurrencyType.UNKNOWN

        // with makes currencyType the receiver, and the unqualified currencySymbol in the range
        // branch is read through it. OFERTA is checked first, so its prices are ignored; any other
        // type must report isStock, or convert throws.
        val priceAverage = with(currencyType) {
            // model.type is mapped by IpoProductTypeNew.from, and the same mapping is repeated in
            // the spoken table below.
            val productType = IpoProductTypeNew.from(model.type)
            when {
                productType == IpoProductTypeNew.OFERTA -> resourceProvider.getText(
                    R.string.ipo_money_nothing_to_show,
                    ""
                )
                // IPO или SPO
                productType.isStock -> {
                    // This is the price table for stock types. Min 100 and max 120 give the range
                    // template filled with both numbers and the currency symbol; max alone gives a
                    // single price; min without max, or neither, throws IllegalStateException.
                    when {
                        model.minPrice != null && model.maxPrice != null -> {
                            // If currencySymbol is null here, the elvis throws
                            // IllegalArgumentException, which also aborts the conversion.
                            resourceProvider.getFormattedTextWithArgs(
                                R.string.ipo_money_range,
                                "",
                                IpoFormatter.formatNumber(model.minPrice),
                                IpoFormatter.formatNumber(model.maxPrice),
                                currencySymbol ?: throw IllegalArgumentException("Required value was null.")
                            )
                        }
                        model.minPrice != null && model.maxPrice == null -> {
                            error("Некорректный сценарий для IPO/SPO (pricePlaceMin != null && pricePlaceMax == null)")
                        }
                        model.maxPrice != null -> {
                            // The single-price branch hands currencyType itself to
                            // formatSinglePrice, which builds the text with resourceProvider.
                            IpoFormatter.formatSinglePrice(resourceProvider, model.maxPrice, currencyType)
                        }
                        // Невозможное сочетание
                        else -> {
                            error("Некорректный сценарий для IPO/SPO (pricePlaceMin == null && pricePlaceMax == null)")
                        }
                    }
                }
                // Выброем экспешн для других типов (например, если добавилы новый тип)
                else -> error("Неизвестный тип инструмента (IpoProductTypeNew)")
            }
        }

        // The spoken quantity uses the same conditions as the displayed one, with talk templates,
        // so a model that passes the first table passes this one too.
        val accessibilityDesiredQuantity = when {
            (actualQuantity != null) && (desiredQuantity != null) -> {
                resourceProvider.getFormattedTextWithArgs(
                    R.string.ipo_cancel_order_actual_desired_quantity_talk,
                    "",
                    actualQuantity,
                    desiredQuantity
                )
            }
            desiredQuantity != null -> {
                resourceProvider.getFormattedTextWithArgs(
                    R.string.ipo_cancel_order_desired_quantity_talk,
                    "",
                    desiredQuantity
                )
            }
            // Невозможное сочетание
            actualQuantity != null -> {
                error("Некорректный сценарий для IPO/SPO/Оферты (desiredQuantity == null && actualQuantity != null)")
            }
            else -> {
                null
            }
        }

        // The spoken price mirrors the displayed table, but its range template takes only the two
        // numbers and not the symbol. A null symbol never gets this far, because the displayed
        // branch above has already thrown.
        val accessibilityPriceAverage = with(currencyType) {
            val productType = IpoProductTypeNew.from(model.type)
            when {
                productType == IpoProductTypeNew.OFERTA -> {
                    resourceProvider.getText(
                        R.string.ipo_money_nothing_to_show,
                        ""
                    )
                }
                // IPO или SPO
                productType.isStock -> {
                    when {
                        model.minPrice != null && model.maxPrice != null -> {
                            resourceProvider.getFormattedTextWithArgs(
                                R.string.ipo_money_range_talk,
                                "",
                                IpoFormatter.formatNumber(model.minPrice),
                                IpoFormatter.formatNumber(model.maxPrice),
                            )
                        }
                        model.minPrice != null && model.maxPrice == null -> {
                            error("Некорректный сценарий для IPO/SPO (pricePlaceMin != null && pricePlaceMax == null)")
                        }
                        model.maxPrice != null -> {
                            IpoFormatter.formatSinglePrice(resourceProvider, model.maxPrice, currencyType)
                        }
                        // Невозможное сочетание
                        else -> {
                            error("Некорректный сценарий для IPO/SPO (pricePlaceMin == null && pricePlaceMax == null)")
                        }
                    }
                }
                // Выброем экспешн для других типов (например, если добавилы новый тип)
                else -> error("Неизвестный тип инструмента (IpoProductTypeNew)")
            }
        }

        // The spoken commission line formats commissionAmount into the approximately template.
        val accessibilityInvestmentValue = resourceProvider.getFormattedTextWithArgs(
            R.string.ipo_cancel_order_approximately_rub,
            "",
            IpoFormatter.formatMoney(model.commissionAmount)
        )

        val isPossibleCancel = model.isPossibleCancel

        // Besides the formatted string, the raw decimal value and currency code of investmentValue
        // are passed on unchanged.
        return IpoCancelOrderBaseViewState(
            orderStatus = orderStatusCode,
            orderId= orderId,
            logoUrlSmall = logoUrlSmall,
            issuerShortName = issuerShortName,
            investmentValue = investmentValue,
            paymentValue = paymentValue,
            commissionAmount = commissionAmount,
            quantityHint = quantity,
            quantity = approximatelyQuantity,
            quantityContentDescription = accessibilityDesiredQuantity,
            clientAccount  = clientAccount,
            isin = assetIsin,
            commissionHint = commissionHint,
            creationDate = creationDate,
            cancellationDate = cancellationDate,
            executionDate = executionDate,
            errorText = errorText,
            orderType = orderType,
            ticker = assetCode,
            fullEndRegistration = fullEndRegistration,
            type = model.type,
            pricePlace = priceAverage,
            pricePlaceContentDescription = accessibilityPriceAverage,
            commissionAmountContentDescription = accessibilityInvestmentValue,
            isPossibleCancel = isPossibleCancel,
            investmentValueDecimal = model.investmentValue.value,
            investmentValueCurrencyCode = model.investmentValue.currency,
        )
    }
}
