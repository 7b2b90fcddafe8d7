/*
 * Turns a click on a category-detail cell into a ticker. It then navigates forward to the market
 * root screen with the instrument-detail fragment key, through the convey router found above the
 * fragment.
 */
package clickhandlers

import android.view.View
import app.cells.BindableItem
import app.cells.ItemClickListener
import app.selection.disclaimer.RegularSelectionInstrumentViewState
import inv.coreui.cell.RequklerProductCell
import inv.feature.infoservice.analyticselection.impl.presentation.cell.RegularSelectionInstrumentButtonCell
import inv.feature.infoservice.analyticselection.impl.presentation.fragment.RegularSelectionCategoryDetailFragment
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen
import unnamed.findConveyRouterInParents
import unnamed.navigateForward

/**
 * The category detail's clicks: the action button opens the instrument's market card, a product
 * row opens that product's card.
 */
internal class InstrumentClickHandler(
    private val fragment: RegularSelectionCategoryDetailFragment,
    private val viewState: RegularSelectionInstrumentViewState,
) : ItemClickListener {

    override fun onItemClick(item: BindableItem<*>, view: View?, payload: Any?) {
        // The button cell takes its ticker from the screen's view state, and a product cell takes
        // it from its own data. Any other cell, or a null ticker from either branch, returns
        // before navigating.
        val ticker = when (item) {
            is RegularSelectionInstrumentButtonCell -> viewState.ticker
            is RequklerProductCell -> item.cellData.instrumentId?.ticker
            else -> null
        } ?: return
        fragment.findConveyRouterInParents()
            .navigateForward(MarketRootScreen(fragment = "DETAIL_INSTRUMENT", ticker = ticker))
    }
}
