package listeners

import android.view.View
import app.cells.BindableItem
import app.cells.ItemClickListener
import inv.coreui.cell.RequklerProductCell
import inv.feature.instrument.main.presentation.navigation.InstrumentDetailMainScreen
import inv.feature.portfolio.payouts.presentation.fragment.UpcomingPayoutsFragment
import unnamed.CommonUtils2

/**
 * Opens the instrument of a payout cell in the upcoming payouts timeline, as the payments list does.
 * Other items, and cells without an instrument id, are ignored.
 */
class SectionClickListener(private val fragment: UpcomingPayoutsFragment) : ItemClickListener {

    override fun onItemClick(item: BindableItem<*>, view: View?, payload: Any?) {
        val cell = item as? RequklerProductCell ?: return
        val instrumentId = cell.cellData.instrumentId ?: return
        CommonUtils2.navigateForward(
            CommonUtils2.findConveyRouterInParents(fragment),
            InstrumentDetailMainScreen(ticker = instrumentId.ticker, classCode = instrumentId.classcode, shouldOpenPayoutTab = true)
        )
    }
}
