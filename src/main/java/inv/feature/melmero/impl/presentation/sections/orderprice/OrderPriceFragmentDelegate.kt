/*
 * Renders an order price section into the cell container as either a read-only or an editable
 * price cell. Once attached, two collectors watch sections emitted through flowHolder. Read-only
 * sections are combined with the view model's market data stream, so they are redrawn when either
 * input changes. Other sections become editable cells built with the market data current at that
 * moment. Price edits store the chosen unit and forward the value to the view model.
 */
package inv.feature.melmero.impl.presentation.sections.orderprice

import app.cells.CellContainer
import app.orderprice.ui.OrderPriceConverter
import app.orderprice.ui.OrderPriceReadOnlyConverter
import flows.FlowHolder
import inv.feature.melmero.impl.data.api.dto.sections.OrderPriceSection
import inv.feature.melmero.impl.domain.models.TradeMarketData
import inv.feature.melmero.impl.presentation.cells.OrderPriceEditableCell
import inv.feature.melmero.impl.presentation.cells.OrderPriceReadOnlyCell
import inv.feature.melmero.impl.presentation.viewmodel.OrderViewModel
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.library.composite.ui.hostViewModel
import inv.library.composite.ui.injectUnsafe
import inv.feature.melmero.impl.presentation.sections.instrument.insert
import java.math.BigDecimal
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import inv.feature.tradeoperations.impl.presentation.sections.investmentvolume.onInsertSeparator
import inv.feature.tradeoperations.impl.presentation.sections.investmentvolume.resetIfZero

internal class OrderPriceFragmentDelegate(
    host: CompositeHost,
    private val cellAdapter: CellContainer
) :
    CompositeFragmentDelegate(host) {

    private val viewModel by hostViewModel<OrderViewModel>()
    private val readOnlyConverter: OrderPriceReadOnlyConverter by injectUnsafe()
    private val editableConverter: OrderPriceConverter by injectUnsafe()

    /**
     * Sections emitted here drive both collectors started in onAttachDelegate.
     */
    val flowHolder = FlowHolder<OrderPriceSection>(3)
    /**
     * Unit last chosen in the editable cell, starting at DEFAULT. It is passed to each new
     * editable cell so a rebuilt cell keeps the user's selection.
     */
    private var unitIndex: Int = DEFAULT

    override fun onAttachDelegate() {
        // combine waits until both flows have emitted, then calls showReadOnlyCell again on every
        // new section or market data value. A read-only cell is therefore reinserted on each
        // market update.
        combine(flowHolder.flow, viewModel.marketDataStream, ::showReadOnlyCell)
            .launchIn(requireCoroutineScope())

        // Editable cells depend only on the section flow, so market data updates alone never
        // rebuild them.
        flowHolder.flow
            .filter { !it.data.readOnly }
            .onEach(::showEditableCell)
            .launchIn(requireCoroutineScope())
    }

    private fun showReadOnlyCell(section: OrderPriceSection, marketData: TradeMarketData?) {
        // The combined stream also delivers editable sections, so they are skipped here and
        // handled by showEditableCell.
        if (section.data.readOnly) {
            val item = OrderPriceReadOnlyCell(readOnlyConverter.convert(section.data to marketData))
            cellAdapter.insert(item = item, animate = true)
        }
    }

    private fun showEditableCell(section: OrderPriceSection) {
        // marketDataStream.value is read once at build time rather than collected, so later market
        // updates do not reach this model.
        val item = OrderPriceEditableCell(
            model = editableConverter.convert(section.data to viewModel.marketDataStream.value),
            unitIndex,
            ::onPriceChanged,
            viewModel::onInsertSeparator
        )
        cellAdapter.insert(item = item, animate = true)
    }

    private fun onPriceChanged(value: BigDecimal, selectedUnit: Int) {
        // Saved before notifying the view model so the next editable cell built in
        // showEditableCell starts on this unit.
        unitIndex = selectedUnit

        viewModel.resetIfZero(value)
        viewModel.investmentVolumeStateMap(value)
    }

    companion object {
        private const val DEFAULT = 0
    }
}
