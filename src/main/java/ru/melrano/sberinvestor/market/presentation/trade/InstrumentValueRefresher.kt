/*
 * Refreshes the instrument's price data in a loop for as long as the given scope is active. It
 * waits delayMillis after each attempt, or before retrying when no instrument is set yet. Each
 * success stores the new value on the BuyViewModel and derives from it the allowed price band, the
 * offer availability, the shown last price and the order price for the current order type. Every
 * attempt, successful or not, ends by refreshing the loading and error states, so the screen
 * follows the latest outcome.
 */
package ru.melrano.sberinvestor.market.presentation.trade

import inv.network.entity.enums.InstrumentType
import inv.network.entity.enums.OrderType
import inv.network.entity.enums.TransactionType
import inv.network.entity.instrument.InstrumentValue
import inv.network.entity.instrument.instrumentType
import inv.network.entity.instrument.marketType
import inv.util.format.Money
import inv.util.instruments.MarketType
import inv.util.result.InvestorResult
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import ru.melrano.sberinvestor.market.doman.analytics.ErrorCode

class InstrumentValueRefresher(
    private val delayMillis: Long,
    private val model: BuyViewModel
) {

    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            val instrument = model.instrument
            if (instrument == null) {
                delay(delayMillis)
                continue
            }
            val instrumentValueResult = model.instrumentInteractor.repository.getInstrumentPriceData(instrument)
            var refreshDelay = delayMillis

            when (instrumentValueResult) {
                is InvestorResult.Success -> {
                    val instrumentValueRs = instrumentValueResult.data as InstrumentValue
                    // A success clears the failure flag set by an earlier error.
                    model.instrumentValueFailed = false

                    model.instrumentValue = instrumentValueRs

                    // Data without a valid value is still used, but it is logged as a price error.
                    if (!instrumentValueRs.hasValidValue) {
                        model.analytics.onErrorShow(
                            model.transactionType == TransactionType.BUY,
                            model.analyticsInstrumentName(),
                            model.analyticsOrderName(),
                            ErrorCode.PRICE
                        )
                    }

                    // The last price is used only when it is above zero, otherwise the close
                    // price; a missing result becomes zero. Example: a last price of 0 and a close
                    // price of 101.5 give 101.5.
                    var lastPrice = if ((instrumentValueRs.lastPrice?.compareTo(BigDecimal.ZERO)
                            ?: 0) == 1
                    ) instrumentValueRs.lastPrice else instrumentValueRs.closePrice
                    lastPrice = lastPrice ?: BigDecimal.ZERO

                    // Bond prices are quoted as a percentage of the face value.
                    if (model.instrumentType() == InstrumentType.BOND) {
                        // Example: 98.5% of a face value of 1000 gives 985.0; the result keeps the
                        // scale of the product, or more places where the exact quotient needs them.
                        val aci = lastPrice
                            .multiply(instrumentValueRs.bondData.bondFaceValue)
                            .divide(BigDecimal(100))

                        lastPrice = aci
                    }

                    val ratio = model.priceLimitRatio
                    // The band is the base price plus and minus its ratio share; for example, 100
                    // with a ratio of 0.1 gives 110 and 90. The maximum is rounded down and the
                    // minimum up, so both stay inside the band.
                    val priceDiffUp = lastPrice.multiply(ratio)
                    model.maxPrice = Money(
                        model.roundPrice(lastPrice.add(priceDiffUp), RoundingMode.DOWN),
                        model.currencyCode()
                    )

                    val priceDiffDown = lastPrice.multiply(ratio)
                    model.minPrice = Money(
                        model.roundPrice(lastPrice.subtract(priceDiffDown), RoundingMode.UP),
                        model.currencyCode()
                    )

                    // Buying needs an offer above zero and selling needs a bid above zero. A
                    // missing quote counts as zero, and other transaction types are never marked
                    // unavailable.
                    val isOfferNonAvailable = when {
                        model.transactionType == TransactionType.BUY && (instrumentValueRs.offer
                            ?: BigDecimal.ZERO) <= BigDecimal.ZERO -> true
                        model.transactionType == TransactionType.SELL && (instrumentValueRs.bid
                            ?: BigDecimal.ZERO) <= BigDecimal.ZERO -> true
                        else -> false
                    }

                    // Without a quote, OTC instruments cannot be traded at all, while on other or
                    // unknown markets only non-market orders remain available.
                    val offerState = when {
                        isOfferNonAvailable -> {
                            model.instrument?.marketType?.let { marketType ->
                                if (marketType == MarketType.OTC) {
                                    Pair(BuyViewModel.OfferForTrade.NOT_AVAILABLE_OTC, false)
                                } else {
                                    Pair(BuyViewModel.OfferForTrade.NOT_AVAILABLE, model.orderType != OrderType.MARKET)
                                }
                            } ?: Pair(BuyViewModel.OfferForTrade.NOT_AVAILABLE, model.orderType != OrderType.MARKET)
                        }
                        else -> {
                            Pair(BuyViewModel.OfferForTrade.AVAILABLE, true)
                        }
                    }

                    var availability = offerState.first
                    var isOfferAvailable = offerState.second

                    // When trading is unavailable, NO_TRADE overrides the quote check and the
                    // offer is disabled.
                    if (!model.instrumentValue.isTradingAvailable) {
                        availability = BuyViewModel.OfferForTrade.NO_TRADE
                        isOfferAvailable = false
                    }

                    // Offer state is published only when it is enabled, but order availability is
                    // recomputed on every success.
                    if (model.offerStateEnabled) {
                        model.offerForTrade = availability
                        model.offerAvailable = isOfferAvailable

                        model.offerForTradeLiveData.postValue(availability)
                    }

                    model.updateOrderAvailability()

                    val instrumentType = model.instrument?.instrumentType

                    if (instrumentType == InstrumentType.BOND) {
                        // The bond last price is converted from percent to money at the
                        // instrument's minimum fraction digits, HALF_UP. For example, 98.5 on a
                        // face value of 1000 gives 985 at that scale.
                        model.lastPriceLiveData.postValue(
                            Money(
                                instrumentValueRs.validValue
                                    .multiply(instrumentValueRs.bondData.bondFaceValue)
                                    .divide(
                                        BigDecimal(100),
                                        model.instrument?.getMinFractionDigits(instrumentValueRs.bondData.bondFaceValue)
                                            ?: 0,
                                        RoundingMode.HALF_UP
                                    ),
                                instrument.currency
                            )
                        )
                    } else {
                        model.lastPriceLiveData.postValue(
                            Money(
                                instrumentValueRs.validValue,
                                instrument.currency
                            )
                        )
                    }

                    when (model.orderType) {
                        // Market orders take the current market price as the order price, so the
                        // totals are recomputed.
                        OrderType.MARKET -> {
                            val price = model.priceFromValue(instrumentValueRs) ?: BigDecimal.ZERO
                            model.price = Money(price, instrument.currency)
                            model.marketPrice = model.price

                            model.updateTotals()

                            model.priceLiveData.postValue(model.price)
                            model.settleDateLiveData.postValue(model.dateFormat.format(Date(instrumentValueRs.settleDate)))
                        }
                        OrderType.STOPLOSS -> {
                            // Stop orders track validValue as the market price, not
                            // priceFromValue.
                            model.marketPrice = Money(
                                instrumentValueRs.validValue,
                                instrument.currency
                            )

                            // A zero stop price is left alone. Otherwise, ordinal 2 of the last
                            // edited field recomputes the offset from the price, and ordinal 3
                            // recomputes the price from the offset.
                            if (model.price.value.compareTo(BigDecimal.ZERO) != 0) {
                                // The value that was not typed in last follows the new market price.
                                when (model.lastEditedField.ordinal) {
                                    2 -> model.offsetFromPrice(model.price.value)?.let {
                                        model.priceOffset = it
                                        model.priceOffsetLiveData.postValue(it)
                                    }
                                    3 -> {
                                        model.price = model.priceFromOffset(model.priceOffset)
                                        model.onPriceChanged()
                                    }
                                }
                            }

                            model.priceLiveData.postValue(model.price)
                            model.settleDateLiveData.postValue(model.dateFormat.format(Date(instrumentValueRs.settleDate)))
                        }
                        else -> {
                            // Other order types only update the market price; the user's price is
                            // posted unchanged.
                            model.marketPrice = Money(
                                model.priceFromValue(instrumentValueRs) ?: BigDecimal.ZERO,
                                instrument.currency
                            )

                            model.priceLiveData.postValue(model.price)
                            model.settleDateLiveData.postValue(model.dateFormat.format(Date(instrumentValueRs.settleDate)))
                        }
                    }

                    model.updateLoadingState()
                    model.updateErrorState()
                }
                is InvestorResult.Error -> {
                    // The failure flag feeds the error state refreshed just below, and the failure
                    // is logged with ErrorCode.MDATA.
                    model.instrumentValueFailed = true
                    model.analytics.onErrorShow(
                        model.transactionType == TransactionType.BUY,
                        model.analyticsInstrumentName(),
                        model.analyticsOrderName(),
                        ErrorCode.MDATA
                    )

                    model.updateLoadingState()
                    model.updateErrorState()
                }
                else -> {
                    model.updateLoadingState()
                    model.updateErrorState()
                }
            }

            // The wait follows every result, so errors are retried at the same pace as successes.
            delay(refreshDelay)
        }

    }
}
