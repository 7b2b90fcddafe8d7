package celltools

import android.view.View
import inv.feature.portfolio.payouts.presentation.cell.UpcomingPayoutItemCell

/**
 * Hands a click on a payout card to its cell's onPayoutClick with the position the cell was bound at.
 */
internal class PayoutItemClickListener(
    private val cell: UpcomingPayoutItemCell,
    private val position: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        cell.onPayoutClick(position)
    }
}
