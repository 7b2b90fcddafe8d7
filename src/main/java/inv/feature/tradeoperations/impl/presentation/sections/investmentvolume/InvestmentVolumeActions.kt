package inv.feature.tradeoperations.impl.presentation.sections.investmentvolume

import app.cells.Cell
import inv.feature.tradeoperations.impl.data.api.dto.sections.InvestmentVolumeSection
import inv.feature.tradeoperations.impl.presentation.models.InvestmentVolumeSectionState
import inv.feature.tradeoperations.impl.presentation.viewmodel.OrderViewModel
import inv.requkler.cell.CellContainer
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import order.OrderParams
import order.price.OrderPrice

/** Shows [item] as the section's only cell (see [CellContainer.updateCell]). */
internal fun CellContainer.insert(item: Cell, animate: Boolean) = updateCell(item, animate)

/** Whether the volume is entered in lots or as a sum. */
internal val OrderViewModel.volumeSectionFlow: StateFlow<InvestmentVolumeSectionState>
    get() = volumeSectionState

/** Switches the volume input between lots and sum. */
internal fun OrderViewModel.onInvestmentVolumeStateChangeClick() = toggleVolumeSection()

/** The entered number of lots: a positive one reloads the preview. */
internal val OrderViewModel.quantityState: MutableStateFlow<Long>
    get() = _quantityFlow

/** The entered sum: a positive one reloads the preview. */
internal val OrderViewModel.priceState: MutableStateFlow<BigDecimal>
    get() = _priceFlow

/** The order's cached price, dropped when the entered sum changes. */
internal var OrderParams.cachedValue: OrderPrice?
    get() = priceCache
    set(value) {
        priceCache = value
    }

/** A zero [value] stops the pending preview loads (see OrderViewModel.resetIfZero). */
internal fun OrderViewModel.resetIfZero(value: Any?) = value.resetIfZero()

/** A decimal separator typed at the end changes no amount: the load that the edit started stops. */
internal fun OrderViewModel.onInsertSeparator() = cancelLoadingJobs()

/** One lot more. */
internal fun OrderViewModel.onPlusClicked() {
    navigator.clickPlus()
    enterLots((orderState.unitCount ?: 0L) + 1)
}

/** One lot less, down to none. */
internal fun OrderViewModel.onMinusClicked() {
    navigator.clickMinus()
    enterLots(((orderState.unitCount ?: 0L) - 1).coerceAtLeast(0L))
}

/** All the lots that the volume section offers. */
internal fun OrderViewModel.onEnterAllLotsAvailableClick() {
    navigator.clickAvailableQuantity()
    volumeData()?.availableLots?.let(::enterLots)
}

/** All the sum that the volume section offers. */
internal fun OrderViewModel.onEnterAllSumAvailableClick() {
    navigator.clickAvailableAmount()
    volumeData()?.availableSum?.let { sum ->
        orderState.amount = sum
        orderState.cachedValue = null
        priceState.value = sum
        saveCachedState()
    }
}

private fun OrderViewModel.volumeData(): InvestmentVolumeSection.Data? =
    uiState.value.sections.filterIsInstance<InvestmentVolumeSection>().lastOrNull()?.content

private fun OrderViewModel.enterLots(count: Long) {
    resetIfZero(count)
    orderState.updateQuantity(orderState.lotSize, count)
    quantityState.value = count
    saveCachedState()
}
