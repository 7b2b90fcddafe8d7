package app.portfolio.balance

import android.view.View
import app.ui.binding9.PromotionCardBinding
import app.ui.tooltip.TooltipPopup
import inv.feature.portfolio.analytics.api.model.PortfolioAnalyticsError
import inv.feature.portfolio.main.presentation.cell.BalanceCell
import kotlin.jvm.internal.Ref

internal class PnlClickListener(val holder: PromotionCardBinding, val cell: BalanceCell, val position: Int, val resultRef: Ref.ObjectRef<TooltipPopup?>) : View.OnClickListener {
    override fun onClick(view: View) {
        val anchor = holder.badge
        val text = cell.bpiConfigSource.warningPnlError
        resultRef.element = TooltipPopup.TooltipFactory.showWithBackground(anchor, holder.root, text, position)
        cell.analytics.onErrorShown(PortfolioAnalyticsError.PNL_ERR)
    }
}
