/*
 * Builds one investment-volume input cell, for lots or for sum depending on the shared order view
 * model's volume state, and writes the user's edits back into that view model. Once attached, each
 * section emitted by sectionHolder restarts collection of the view model's volume state flow, and
 * each state inserts a freshly built cell that reads the current section content. Lot edits go
 * through setLots and sum edits through onSumChanged; both end by saving the view model's cached
 * state.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.tradeoperations.impl.presentation.sections.investmentvolume

import app.cells.CellContainer
import flows.FlowHolder
import inv.feature.tradeoperations.impl.data.api.dto.sections.InvestmentVolumeSection
import inv.feature.tradeoperations.impl.di.MelmeRoFeatureImpl
import inv.feature.tradeoperations.impl.presentation.cells.InvestmentVolumeLotsCell
import inv.feature.tradeoperations.impl.presentation.cells.InvestmentVolumeSumCell
import inv.feature.tradeoperations.impl.presentation.models.InvestmentVolumeSectionState
import inv.feature.tradeoperations.impl.presentation.viewmodel.OrderViewModel
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import java.math.BigDecimal
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.resolveViewModel
import app.orderprice.ui.InvestmentVolumeConverter
import app.orderprice.ui.ResourceDimensionsProvider

internal class InvestmentVolumeFragmentDelegate(
    host: CompositeHost,
    private val cellContainer: CellContainer,
) : CompositeFragmentDelegate(host) {

    /**
     * Cells are built only after this holder's flow has emitted, and they read its content through
     * current().
     */
    @JvmField
    val sectionHolder = FlowHolder<InvestmentVolumeSection>()

    // Shared with the host screen: resolved from the host's view model store
    private val viewModel: OrderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            OrderViewModel::class,
            host.fragment.viewModelStore,
            null,
            host.fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null,
        )
    }

    private val resourcesProvider: ResourceDimensionsProvider by lazy(LazyThreadSafetyMode.NONE) { scope.get() }
    private val converter: InvestmentVolumeConverter by lazy(LazyThreadSafetyMode.NONE) { scope.get() }

    /**
     * Precision last reported by the sum cell, 0 until the first sum edit; each newly built sum
     * cell receives it.
     */
    private var scale: Int = 0
    override val dependencies = listOf(
        MelmeRoFeatureImpl
    )

    override fun onAttachDelegate() {
        requireCoroutineScope().launch {
            // collectLatest cancels the inner collection when a new section arrives, so only one
            // volume-state collection runs at a time.
            sectionHolder.flow.collectLatest {
                viewModel.volumeSectionFlow.collect(::update)
            }
        }
    }

    /**
     * Ordinals other than 0 and 1 insert nothing.
     */
    private fun update(state: InvestmentVolumeSectionState) {
        // The first state shows the lots input, the second one the sum input
        when (state.ordinal) {
            0 -> cellContainer.insert(createLotsCell(), true)
            1 -> cellContainer.insert(createSumCell(), true)
        }
    }

    private fun createSumCell() = InvestmentVolumeSumCell(
        resourcesProvider.convert(sectionHolder.current().content),
        viewModel::onInvestmentVolumeStateChangeClick,
        viewModel::onEnterAllSumAvailableClick,
        ::onSumChanged,
        viewModel::onInsertSeparator,
        scale,
    )

    private fun createLotsCell() = InvestmentVolumeLotsCell(
        converter.convert(sectionHolder.current().content),
        viewModel::onInvestmentVolumeStateChangeClick,
        viewModel::onEnterAllLotsAvailableClick,
        ::setLots,
        viewModel::onPlusClicked,
        viewModel::onMinusClicked,
    )

    /**
     * A cleared field (null) becomes 0, so resetIfZero runs with 0 and the order quantity is
     * updated to zero lots.
     */
    private fun setLots(lots: Long?) {
        // An emptied field counts as no lots.
        val count = lots ?: 0L
        val lotSize = sectionHolder.current().content.lotSize
        viewModel.resetIfZero(count)
        viewModel.orderState.updateQuantity(lotSize, count)
        viewModel.quantityState.value = count
        viewModel.saveCachedState()
    }

    private fun onSumChanged(amount: BigDecimal, precision: Int) {
        scale = precision
        viewModel.resetIfZero(amount)
        val orderState = viewModel.orderState
        // The cached value is dropped only on a real change: entering 10 twice clears it once, on
        // the first entry.
        if (orderState.amount != amount) {
            orderState.amount = amount
            orderState.cachedValue = null
        }
        // Published even when the amount is unchanged.
        viewModel.priceState.value = amount
        viewModel.saveCachedState()
    }
}
