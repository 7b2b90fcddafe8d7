package inv.feature.melmero.impl.presentation.sections.orderprice

import inv.feature.tradeoperations.impl.data.api.dto.BondUnitSelector
import inv.feature.tradeoperations.impl.presentation.viewmodel.OrderViewModel
import java.math.BigDecimal
import order.price.OrderPrice

/** What the order form's price input tells the view model. */

/**
 * The limit price typed: it becomes the order's price (amountCalculator, in the unit selector's
 * slot, as initWith puts the screen's limit price) and goes to the primary amount flow, whose
 * change reloads the preview.
 */
internal fun OrderViewModel.investmentVolumeStateMap(value: BigDecimal) {
    val price = if (orderState.unitSelector == BondUnitSelector.PERCENT) OrderPrice(null, value) else OrderPrice(value, null)
    orderState.amountCalculator = price
    _primaryAmountFlow.value = price
}
