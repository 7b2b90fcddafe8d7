/*
 * Turns a live order book stream into the depth-of-market screen state and formats each price
 * level for display. On construction it derives several values from the screen's instrument data:
 * a display scale, a number format, a bond quantity multiplier, an operation type, and whether
 * trading is open now. The state flow starts lazily, so these fields are all assigned before any
 * snapshot is mapped. Each refresh value opens a new order book subscription, and each snapshot
 * becomes a no-trades, no-data or content state. Failures become an error state.
 */
package inv.feature.instrument.dom.presentation

import androidx.lifecycle.ViewModel
import app.clicks2.ResourceText
import calendar.CalendarConfigProvider
import app.dom.DomContent
import app.dom.DomErrorState
import app.dom.DomItemVO
import app.dom.DomLoadingState
import app.dom.DomNoDataState
import app.dom.DomNoTradesErrorState
import app.dom.DomNoTradesState
import app.dom.DomState
import app.orderbook.OrderBookItem2
import portfolio.ReadyPortfoliosChecker
import toggles.FeatureToggles
import unnamed.CommonUtils2
import numbers.DecimalUtils
import androidx.lifecycle.viewModelScope
import instrument.InstrumentId
import inv.feature.instrument.core.domain.model.InstrumentTypeFamily
import inv.feature.instrument.core.domain.model.SettlementType
import orderbookdomain.OrderBookInteractor
import inv.feature.instrument.dom.presentation.model.DomItemVOType
import inv.library.config.api.domain.model.OperationType
import inv.library.config.api.domain.model.TradingTimeType
import inv.library.config.api.domain.model.WorkingStatus
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import logging.Logger2
import ru.melrano.investor.R

class InstrumentDetailDomViewModel(
    orderBookInteractor: OrderBookInteractor,
    readyPortfoliosChecker: ReadyPortfoliosChecker,
    private val interactor: CalendarConfigProvider,
    private val screen: DomScreen,
    private val featureFlags: FeatureToggles
) : ViewModel() {

    private val scale: Int
    private val numberFormat: NumberFormat
    private val quantityMultiplier: BigDecimal
    private val operationType: OperationType
    private val tradingAvailable: Boolean

    /**
     * Being a StateFlow, it ignores a value equal to the current one, so a refresh has to set a
     * different number.
     */
    val refreshTrigger = MutableStateFlow(0L)

    /**
     * Nothing subscribes until the first collector arrives. Collectors see DomLoadingState until
     * the first snapshot is mapped.
     */
    val domState: StateFlow<DomState> = refreshTrigger
        .flatMapConcat {
            val instrumentId = InstrumentId(screen.ticker, screen.classCode)
            orderBookInteractor.orderBookFlow(instrumentId, screen.instrumentExchange)
                .map {
                    // Screen availability is checked before the book contents. When the screen
                    // says trading is off, the schedule lookup picks the plain no-trades state
                    // (schedule open) or the error variant (schedule closed), even if the book has
                    // levels.
                    when {
                        tradingAvailable && !screen.isTradingAvailable -> DomNoTradesState
                        !tradingAvailable && !screen.isTradingAvailable -> DomNoTradesErrorState
                        it.buy.isEmpty() && it.sell.isEmpty() -> DomNoDataState
                        else -> DomContent(
                            sellDomItems = it.sell.map { item ->
                                item.toDomItem(
                                    type = DomItemVOType.SELL,
                                    maxByFiltersQuantity = it.maxSellQuantity
                                )
                            },
                            buyDomItems = it.buy.map { item ->
                                item.toDomItem(
                                    type = DomItemVOType.BUY,
                                    maxByFiltersQuantity = it.maxBuyQuantity
                                )
                            }
                        )
                    }
                }
                .catch {
                    // Only failures from the order book flow or the mapping reach here. After the
                    // error state is emitted, this subscription ends.
                    Logger2.d(it)
                    emit(DomErrorState)
                }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = DomLoadingState
        )

    init {
        // For bonds the price step is scaled by the face value
        val priceStep = screen.minStep.let {
            val price = screen.bondFaceValue
            if (price != null && screen.instrumentTypeFamily == InstrumentTypeFamily.BONDS) {
                // Face value 1000 with minStep 0.01 gives 1000 × 0.01 / 100 = 0.1 as the money
                // price step.
                price.multiply(it).divide(DecimalUtils.HUNDRED)
            } else {
                it
            }
        }
        // For example, a step of 0.10 strips to 0.1, giving scale 1. Every formatted price then
        // shows exactly one decimal.
        scale = priceStep.stripTrailingZeros().scale()
        numberFormat = NumberFormat.getInstance().apply {
            maximumFractionDigits = scale
            minimumFractionDigits = scale
        }
        quantityMultiplier = when (screen.instrumentTypeFamily) {
            InstrumentTypeFamily.BONDS -> {
                // Bond prices come as percent of face value, so this converts them to money. For
                // example, 98.5 with face 1000 gives 98.5 × 10 = 985.
                screen.bondFaceValue?.divide(DecimalUtils.HUNDRED) ?: BigDecimal.ONE
            }
            else -> BigDecimal.ONE
        }
        operationType = when (screen.instrumentTypeFamily) {
            InstrumentTypeFamily.STOCKS -> OperationType.STOCKS
            InstrumentTypeFamily.BONDS -> OperationType.BONDS
            InstrumentTypeFamily.CURRENCIES -> {
                when (screen.instrumentSettlementType) {
                    SettlementType.FX_TOD -> OperationType.FX_TOD
                    else -> OperationType.FX_TOM
                }
            }
            InstrumentTypeFamily.FUNDS -> OperationType.FUNDS
            InstrumentTypeFamily.FUTURE -> OperationType.STOCKS
        }
        // The set of trading time types checked depends on whether the ready-portfolio check
        // passes.
        val tradingTimeTypes = if (readyPortfoliosChecker.isReady()) {
            TradingTimeType.readyTypes
        } else {
            TradingTimeType.defaultTypes
        }
        tradingAvailable = tradingTimeTypes.any {
            // A lookup that throws counts as closed. Trading is available if any one time type
            // reports Open or ClosingSoon.
            runCatching {
                interactor.getAvailabilityByOperation(operationType, it).let { status -> status is WorkingStatus.Open || status is WorkingStatus.ClosingSoon }
            }.getOrDefault(false)
        }
    }

    private fun OrderBookItem2.toDomItem(
        type: DomItemVOType,
        maxByFiltersQuantity: Long
    ): DomItemVO {
        // Price 98.5, multiplier 10 and scale 1 give 985.0, rounded half up to the step's
        // decimals.
        val actualPrice = price
            .multiply(quantityMultiplier)
            .setScale(scale, RoundingMode.HALF_UP)

        val orderPriceWithCurrency = numberFormat.format(actualPrice)

        // With the flag on, bonds show the raw percent price, rounded to the minStep scale instead
        // of the face-value-scaled one.
        val priceResourceText = if (screen.instrumentTypeFamily == InstrumentTypeFamily.BONDS &&
            featureFlags.isBondPricePercentEnabled()
        ) {
            ResourceText.ResIdText(
                resId = R.string.instrument_dom_percent_format,
                formatArgs = *arrayOf(
                    CommonUtils2.formatNumber(
                        price,
                        screen.minStep.stripTrailingZeros().scale()
                    )
                )
            )
        } else {
            ResourceText.PlainText(orderPriceWithCurrency)
        }

        val orderQuantity = quantity.toString()
        // This is the level's share of the side's maximum, for example 50 / 200 = 0.25.
        val relateByMaxQuantity = quantity / maxByFiltersQuantity.toFloat()
        val yieldPercent = if (screen.instrumentTypeFamily == InstrumentTypeFamily.BONDS &&
            featureFlags.isBondYieldEnabled()
        ) {
            // The yield's decimal point is replaced with a comma. A missing yield shows a dash,
            // and non-bonds or a disabled flag give null.
            `yield`?.let {
                ResourceText.ResIdText(
                    resId = R.string.instrument_dom_percent_format,
                    formatArgs = *arrayOf(
                        it.toPlainString().replace(".", ",")
                    )
                )
            } ?: ResourceText.PlainText("—")
        } else {
            null
        }

        // The price field always keeps the money-formatted amount, even when displayPrice shows a
        // percent.
        return DomItemVO(
            type = type,
            price = orderPriceWithCurrency,
            displayPrice = priceResourceText,
            quantity = orderQuantity,
            relateByMax = relateByMaxQuantity,
            `yield` = yieldPercent
        )
    }

}
