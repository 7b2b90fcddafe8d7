package inv.feature.tradeoperations.impl.presentation.sections.ordertype

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import app.cells.Cell
import app.support.util.FragmentResults
import inv.feature.tradeoperations.api.domain.model.OrderDirection
import inv.feature.tradeoperations.api.domain.model.OrderType
import inv.feature.tradeoperations.impl.presentation.viewmodel.OrderViewModel
import inv.network.entity.enums.InstrumentType
import inv.requkler.cell.CellContainer
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale
import order.OrderParams

/** Shows [cell] as the section's only cell (see [CellContainer.updateCell]). */
internal fun CellContainer.showCell(cell: Cell, isInitial: Boolean) = updateCell(cell, isInitial)

/** The order type picked on the order types screen: the view model's order type flow, which reloads the preview. */
internal val OrderViewModel.selectedOrderType: MutableStateFlow<OrderType?>
    get() = _orderTypeFlow

/** Listens for the result under [requestKey] (see [FragmentResults.Companion.setResultListener]). */
internal fun FragmentResults.Companion.listen(fragment: Fragment, requestKey: String, listener: FragmentResultListener) =
    setResultListener(fragment, requestKey, listener)

/** The instrument's exchange, which the order form keeps in isin (as the order types screen reads it). */
internal val OrderParams.exchange: String?
    get() = isin

/** The side's name as the trade API and the market screens read it ("buy", "sell"). */
internal val OrderDirection.code: String
    get() = value

/** The instrument type's name in lower case ("stock", "bond"), as the market root reads its trade item. */
internal val InstrumentType.code: String
    get() = name.lowercase(Locale.ROOT)
