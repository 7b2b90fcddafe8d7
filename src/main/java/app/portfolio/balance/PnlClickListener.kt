package app.portfolio.balance

import android.view.View
import app.ui.binding9.PromotionCardBinding
import app.ui.tooltip.TooltipPopup
import inv.feature.portfolio.analytics.api.model.PortfolioAnalyticsError
import inv.feature.portfolio.main.presentation.cell.BalanceCell
import kotlin.jvm.internal.Ref

class PnlClickListener(val holder: PromotionCardBinding, val cell: BalanceCell, val position: Int, val resultRef: Ref.ObjectRef<TooltipPopup?>) : View.OnClickListener {
    override fun onClick(view: View) {
        val anchor = holder.badge
        val text = cell.accountState.pnlTooltipText()
        resultRef.element = TooltipPopup.showWithBackground(anchor, holder.root, text, position)
        cell.navigator.reportError(PortfolioAnalyticsError.PNL_ERR)
    }
}
