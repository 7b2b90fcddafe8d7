package inv.feature.melmero.impl.presentation.sections.orderstopprice

import inv.feature.tradeoperations.impl.domain.models.PriceChangeDirection
import inv.feature.tradeoperations.impl.presentation.viewmodel.OrderViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import order.price.OrderPrice

/** The stop price typed, under the view model's secondary amount flow, whose change reloads the preview. */
internal val OrderViewModel.secondaryAmountState: MutableStateFlow<OrderPrice?>
    get() = _secondaryAmountFlow

/** The stop price's percent change from the market price, under the view model's slider position flow. */
internal val OrderViewModel.pricePercentState: MutableStateFlow<Float>
    get() = _sliderPositionFlow

/** The direction of the stop price's change, under the view model's price change flow. */
internal val OrderViewModel.priceDirectionState: MutableStateFlow<PriceChangeDirection>
    get() = _priceChangeFlow
