package app.click

import android.view.View

import inv.design.view.operation.OperationStatusLayout
import inv.feature.nontrade.impl.presentation.navigation.PortfolioOperationInfoDialogScreen

import unnamed.CommonUtils2
import inv.feature.nontrade.impl.presentation.dialog.portfolioinstallsbol.PortfolioInstallSbolDialog
import inv.feature.sbercmsservice.impl.presentation.story.BradaLinFragment

/**
 * Диспатчит клики.
 */
class ClickDispatcher(val target: Any, val methodToInvoke: Int) : View.OnClickListener {

    /**
     * One listener class serves many screens. methodToInvoke picks the branch, and target must
     * have the type that branch casts to, or the click throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        when (methodToInvoke) {
            13 -> (target as PortfolioInstallSbolDialog).dismiss()
            // Here target is itself a click lambda. It receives the clicked view, which may be
            // null.
            14 -> (target as (View?) -> Unit).invoke(v)
            15 -> CommonUtils2.showDialog(
                CommonUtils2.findConveyRouter(target as OperationStatusLayout),
                PortfolioOperationInfoDialogScreen
            )
            27 -> BradaLinFragment.onDislikeClicked(target as BradaLinFragment)
        }
    }
}
