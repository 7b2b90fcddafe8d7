/*
 * Keeps a stop-price cell in step with a stream of stop-price sections and market data, and lets
 * the user edit the stop either as an absolute value or as a percent change from the market price.
 * Sections pushed into priceFlowHolder are combined with market data. Each distinct pair either
 * rebuilds the cell or updates the field the user is not typing in. Cell callbacks write user
 * input into the order state and then call updatePrice or updatePricePercent to fill in the other
 * field. The last section and market data are kept in fields, and the callbacks and calculations
 * read them from there.
 */
package inv.feature.melmero.impl.presentation.sections.orderstopprice

import app.cells.CellContainer
import amount.input.watcher
import app.orderprice.ui.StopPriceConverter
import flow.FlowHolder
import inv.feature.melmero.impl.data.api.dto.BondUnitSelector
import inv.feature.melmero.impl.data.api.dto.sections.OrderStopPriceSection
import inv.feature.melmero.impl.domain.models.PriceChangeDirection
import inv.feature.melmero.impl.domain.models.TradeMarketData
import inv.feature.melmero.impl.presentation.cells.OrderStopPriceCell
import inv.feature.melmero.impl.presentation.util.takeAllNullsAndFirstNonNull
import inv.feature.melmero.impl.presentation.viewmodel.OrderViewModel
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.library.composite.ui.hostViewModel
import inv.library.composite.ui.injectUnsafe
import inv.feature.tradeoperations.impl.presentation.sections.investmentvolume.onInsertSeparator
import inv.feature.tradeoperations.impl.presentation.sections.investmentvolume.resetIfZero
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import order.OrderParams
import order.price.OrderPrice
import app.trade.order.OrderStopPriceVo
import unnamed.CommonUtils2
import inv.feature.tradeoperations.impl.presentation.sections.ordertype.showCell

public class OrderStopPriceFragmentDelegate(
    host: CompositeHost,
    private val cellContainer: CellContainer,
) : CompositeFragmentDelegate(host) {
    /**
     * Entry point for sections; the collector in onAttachDelegate pairs each section emitted here
     * with the latest market data.
     */
    internal val priceFlowHolder = FlowHolder<OrderStopPriceSection>(3)
    /**
     * Cursor offset saved by the cell's input callbacks and passed to each new cell, so a rebuilt
     * cell keeps the caret where the user left it.
     */
    public var pricePosition: Int = 0
        private set
    public var pricePercentPosition: Int = 0
        private set
    /**
     * Null until the first combined emission builds a cell, and replaced on every rebuild.
     */
    public var cell: OrderStopPriceCell? = null
        private set
    /**
     * Last market data seen; it is used for the duplicate check and as the base price in
     * calculatePercent and updatePrice.
     */
    private var marketData: TradeMarketData? = null

    private val viewModel: OrderViewModel by hostViewModel()

    private val state: OrderParams by injectUnsafe()

    private val mapper: StopPriceConverter by injectUnsafe()

    override fun onAttachDelegate() {
        // Market data passes through takeAllNullsAndFirstNonNull before combining, so a section
        // and market data arrive together as a pair.
        priceFlowHolder.flow
            .combine(viewModel.marketDataStream.takeAllNullsAndFirstNonNull()) { newSection, newData ->
                if (
                    /**
                     * Обновляем только при изменении [section.data] или [marketData]
                     */
                    newData == marketData && newSection.data == section?.data
                ) {
                    // An identical pair is dropped, so repeated emissions do not rebuild the cell
                    // or overwrite the user's input.
                    return@combine
                }

                // Тип контрола должен быть всегда одним
                val hasBondUnitSelectorChanged = section?.data?.bondUnitSelector != newSection.data.bondUnitSelector

                // Both fields are stored before any rebuild, because buildUiModel, the callbacks
                // and the recalculations read them.
                section = newSection
                marketData = newData

                // A changed unit selector switches the value between price and percent, so the old
                // cell cannot be reused.
                if (cell == null || hasBondUnitSelectorChanged) {
                    createNewCell(newSection)
                    return@combine
                }

                // Focus shows which field the user is editing, and so which field may be
                // recalculated without fighting their input.
                val percentFieldFocused = cell?.percentChangeHelper?.editText?.hasFocus() == true
                val priceFieldFocused = cell?.stopPriceHelper?.editText?.hasFocus() == true

                when {
                    // Ничего не в фокусе
                    !priceFieldFocused && !percentFieldFocused -> {
                        // No field has focus, so the whole cell is rebuilt from the new section's
                        // values.
                        createNewCell(newSection)
                        return@combine
                    }

                    // В фокусе цена, пересчитывается %
                    priceFieldFocused && !percentFieldFocused -> updatePricePercent()

                    // В фокусе %, пересчитывается цена
                    !priceFieldFocused && percentFieldFocused -> updatePrice()
                }

                // When the cell is kept, only the subtitle and the error styling of both fields
                // and the caption are refreshed.
                val data = buildUiModel(newSection, marketData)
                cell?.boundHolder?.apply {
                    cell?.bindSubtitle(this, data)
                    field.isError = data.error
                    secondaryField.isError = data.error
                    captionView.setTextAppearance(if (data.error) ru.melrano.investor.R.style.TextAppearance_DS_Caption_Warning else ru.melrano.investor.R.style.TextAppearance_DS_Caption_Secondary)
                }
            }
            .launchIn(requireCoroutineScope())
    }

    private fun createNewCell(newSection: OrderStopPriceSection) {
        val data = buildUiModel(newSection, marketData)
        val newCell = OrderStopPriceCell(data,
            pricePosition,
            pricePercentPosition,
            { value: BigDecimal, curPos: Int ->
                pricePosition = curPos
                // Price callback: under the PERCENT selector the value goes into the second
                // OrderPrice slot, otherwise into the first.
                viewModel.resetIfZero(value)
                val orderState = viewModel.orderState
                val orderPrice = if (orderState.unitSelector == BondUnitSelector.PERCENT) {
                    OrderPrice(null, value)
                } else {
                    OrderPrice(value, null)
                }
                orderState.valueCalculator = orderPrice
                // The stored percent and direction are cleared only when the value really changes,
                // so a repeated value keeps them.
                if (orderState.priceCache != orderPrice) {
                    orderState.priceCache = orderPrice
                    orderState.price = null
                    orderState.priceChangeDirection = null
                }
                viewModel.secondaryAmountState.value = orderPrice
                updatePricePercent()
            },
            viewModel::onInsertSeparator,
            onStopChangeCallback@{ value: BigDecimal, curPos: Int ->
                pricePercentPosition = curPos
                // The direction comes from the order state, then from the section; if neither has
                // one, the input is ignored.
                val direction = state.priceChangeDirection ?: section?.data?.priceChangeDirection
                    ?: return@onStopChangeCallback
                val percent = value.toFloat()
                viewModel.orderState.updatePriceChange(percent, direction)
                viewModel.pricePercentState.value = percent
                viewModel.priceDirectionState.value = direction
                updatePrice()
            },
            { newDirection: PriceChangeDirection ->
                val min = state.price
                    ?: calculatePercent(state.priceCache?.pickValue(state.unitSelector))
                        ?.let { kotlin.math.abs(it.toFloat()) }
                    ?: 0f // Если цена не вбита, то 0

                // Percent used when a direction chip is tapped. With no stored percent, a cached
                // stop of 90 against a market of 100 gives abs(−10) = 10.
                viewModel.orderState.updatePriceChange(min, newDirection)
                viewModel.pricePercentState.value = min
                viewModel.priceDirectionState.value = newDirection
                updatePrice()

                // The percent is shown rounded away from zero to two places, so 10.001 becomes
                // 10.01.
                cell?.updateStopValue(
                    BigDecimal(min.toString()).abs().setScale(2, RoundingMode.UP),
                    newDirection,
                    pricePercentPosition
                )
            })

        cell = newCell

        // Подставлям актуальные значения в кэш
        val orderPrice = OrderPrice(newSection.data.sum, newSection.data.sumInPercent)
        // The section's sum and percent are written into the order state as the current value.
        val orderState = viewModel.orderState
        orderState.valueCalculator = orderPrice
        if (orderState.priceCache != orderPrice) {
            orderState.priceCache = orderPrice
            orderState.price = null
            orderState.priceChangeDirection = null
        }

        // Shows the new cell through the container, which takes over from any earlier cell.
        cellContainer.showCell(newCell, true)
    }

    /**
     * Builds the cell's view object. The value is the section's sum, or its percent under the
     * PERCENT selector.
     */
    private fun buildUiModel(newSection: OrderStopPriceSection, marketData: TradeMarketData?): OrderStopPriceVo {
        var data: BigDecimal? = newSection.data.sum
        if (newSection.data.bondUnitSelector == BondUnitSelector.PERCENT) {
            data = newSection.data.sumInPercent
        }

        val updateable: Boolean
        // compareTo treats 0 and 0.00 alike; a zero value is replaced by the market price (or
        // zero) and the cell is marked not updateable.
        if (data?.compareTo(BigDecimal.ZERO) == 0) {
            data = marketData?.price ?: BigDecimal.ZERO
            updateable = false
        } else {
            updateable = newSection.data.priceChangeDirectionFixed
        }

        val changeFromMarketInPencent = newSection.data.pricePercentChange
        // The mapper gets the section data together with the updateable flag, and its result
        // supplies the remaining display fields.
        val mapperUiModel = mapper.convert(newSection.data to updateable)
        val chipsGroupState = mapperUiModel.priceChangeDirection
        val step = mapperUiModel.step
        val from = mapperUiModel.from
        val to = mapperUiModel.to
        val faceValue = mapperUiModel.faceValue
        val currency = mapperUiModel.currency
        val bondUnitSelector = mapperUiModel.bondUnitSelector
        val error = mapperUiModel.error
        val priceChangeDirectionFixed = mapperUiModel.priceChangeDirectionFixed
        val precision = mapperUiModel.intPartLength
        val outputMantissa = mapperUiModel.mantissaLen
        val orderPriceSuffix = mapperUiModel.suffix
        val subtitle = mapperUiModel.subtitle
        return OrderStopPriceVo(
            data,
            changeFromMarketInPencent,
            chipsGroupState,
            step,
            from,
            to,
            faceValue,
            currency,
            bondUnitSelector,
            error,
            priceChangeDirectionFixed,
            precision,
            outputMantissa,
            orderPriceSuffix,
            subtitle
        )
    }


    /**
     * Last section applied; it is null until the first emission and is used for the duplicate
     * check, the direction fallback and the step.
     */
    private var section: OrderStopPriceSection? = null

    /**
     * Рассчитывает процент от цены
     */
    private fun calculatePercent(decimal: BigDecimal?): BigDecimal? {
        // No value gives no percent, and callers then skip their update.
        if (decimal == null) return null
        if (decimal == BigDecimal.ZERO) return null

        // Without a market price there is no base, so no percent.
        val nullablePrice = marketData?.price ?: return null

        // Percent deviation of the stop value from the market price. Example: stop 90, market 100
        // gives (0.9 − 1) × 100 = −10. It is computed in decimal arithmetic.
        return decimal.subtract(nullablePrice).multiply(BigDecimal(100))
            .divide(nullablePrice, MathContext.DECIMAL64)
    }

    /**
     * Shows the percent that matches the current stop. Example: a stop of 90 against a market of
     * 100 gives −10, so DOWN with 10.00 is shown.
     */
    private fun updatePricePercent() {
        val cell = cell ?: return
        // The cached price is preferred, and valueCalculator is the fallback; the unit selector
        // picks which slot is read.
        val stopPrice = state.priceCache?.pickValue(state.unitSelector)
            ?: state.valueCalculator?.pickValue(state.unitSelector)
            ?: return
        if (stopPrice == BigDecimal.ZERO) return

        val percent = calculatePercent(stopPrice) ?: return
        val direction = if (percent.compareTo(BigDecimal.ZERO) < 0)
            PriceChangeDirection.DOWN
        else PriceChangeDirection.UP

        cell.updateStopValue(
            percent.abs().setScale(2, RoundingMode.UP),
            direction,
            pricePercentPosition
        )
    }

    /**
     * Turns the stored percent and direction into a stop price. Example: market 100, percent 5,
     * DOWN, step with two fraction digits gives 100 − 5 = 95.00.
     */
    private fun updatePrice() {
        val cell = cell ?: return
        val percent = state.price ?: return

        val step = section?.data?.step
        // Scale follows the step's fraction digits, or two when none can be found.
        val scale = CommonUtils2.getFractionDigits(step) ?: 2
        val coef = if (state.priceChangeDirection == PriceChangeDirection.DOWN) -1 else 1
        val nullablePrice = marketData?.price ?: return

        val price = nullablePrice.add(
            nullablePrice.multiply(BigDecimal(percent.toString()))
                .multiply(BigDecimal("0.01"))
                .multiply(BigDecimal(coef))
        )
            .setScale(scale, RoundingMode.UP)

        // Writes the price into the price field and restores the saved cursor offset.
        cell.stopPriceHelper?.watcher?.setValueAndSetCursor(price.toString(), pricePosition, false)
    }

}
