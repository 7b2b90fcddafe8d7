package app.portfolio.balance

import android.view.View
import app.ui.binding9.PromotionCardBinding
import app.ui.tooltip.TooltipPopup
import inv.feature.portfolio.analytics.api.model.PortfolioAnalyticsError
import inv.feature.portfolio.main.presentation.cell.BalanceCell
import kotlin.jvm.internal.Ref

internal class PlanCostPnlClickListener(val holder: PromotionCardBinding, val cell: BalanceCell, val position: Int, val resultRef: Ref.ObjectRef<TooltipPopup?>) : View.OnClickListener {
    override fun onClick(view: View) {
        val anchor = holder.icon
        val text = cell.bpiConfigSource.warningPositionAndPnlError
        resultRef.element = TooltipPopup.TooltipFactory.showWithBackground(anchor, holder.root, text, position)
        cell.analytics.onErrorShown(PortfolioAnalyticsError.PLAN_COST_PNL_ERR)
    }
}
