/*
 * Shows a tooltip with a background over the balance alert icon of the total balance row when that
 * icon is clicked. The tooltip carries the cell's position-and-PnL warning and the row position.
 * The popup is stored in the shared reference, so whoever holds that reference can reach the shown
 * tooltip.
 */
package app.portfolio3

import android.view.View
import bindings.TotalBalanceBinding
import app.ui.tooltip.TooltipPopup
import inv.feature.portfolio.agreements.presentation.cell.TotalBalanceCell
import kotlin.jvm.internal.Ref

internal class PrimaryIconClickListener(
    val holder: TotalBalanceBinding,
    val cell: TotalBalanceCell,
    val position: Int,
    val resultRef: Ref.ObjectRef<TooltipPopup?>
) : View.OnClickListener {
    override fun onClick(v: View) {
        val ds = cell.dataSource
        val tooltipPopup = TooltipPopup.TooltipFactory.showWithBackground(
            holder.imageAlertBalance,
            holder.root,
            ds.warningPositionAndPnlError,
            position
        )
        resultRef.element = tooltipPopup
    }
}
