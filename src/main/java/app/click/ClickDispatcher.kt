package app.click

import android.view.View

import inv.design.view.operation.OperationStatusLayout
import inv.feature.briritia.impl.presentation.navigation.PortfolioOperationInfoDialogScreen

import unnamed.CommonUtils2
import inv.feature.sbercmsservice.impl.presentation.story.BradaLinFragment
import inv.feature.instrument.main.presentation.dialog.QualificationRequiredDialog
import inv.feature.notification.feed.impl.presentation.fragment.CalendarDataPickerFragment
import inv.feature.portfolio.agreements.presentation.PortfolioOpenAccountFragment
import inv.feature.profile.impl.presentation.fragment.ProfileSettingsFragment
import inv.feature.profile.impl.presentation.fragment.ProfileTariffInfoFragment
import inv.feature.obbebex.detail.impl.presentation.detail.ObbeBexDetailFragment
import inv.feature.briritia.impl.presentation.cell.TaxWithdrawCell
import inv.feature.briritia.impl.presentation.dialog.accountoperation.AccountsOperationsDialogRedesigned
import inv.feature.briritia.impl.presentation.dialog.portfolioinstallsbol.PortfolioInstallSbolDialog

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
