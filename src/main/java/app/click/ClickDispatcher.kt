/*
 * Routes clicks for many screens through one listener class. Each instance pairs a target object
 * with an integer code, and onClick uses the code to choose an action and to cast the target to
 * the type that action needs. The code and the target type must match when the listener is built,
 * because a wrong pair only fails at click time with a ClassCastException.
 */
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
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoDetailErrorFragmentDelegate
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoAdditionalInfoFragment
import inv.feature.market.instrumentlist.impl.presentation.view.FilteredInstrumentListFragment
import inv.feature.notification.feed.impl.presentation.cell.error.RequestErrorCell
import inv.feature.subscription.impl.presentation.fragment.SubscriptionFragment
import inv.feature.subscription.impl.presentation.navigation.SubscriptionsListScreen
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoDetailQualificationBottomSheetFragment
import app.currency3.UiHelpers
import share.app.navigation.TutorialsScreen

/**
 * Диспатчит клики.
 */
class ClickDispatcher(val target: Any, val methodToInvoke: Int) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        // Codes not listed here fall through this when, which has no else branch, so a click with
        // such a code does nothing.
        when (methodToInvoke) {
            // The router is looked up from the fragment held by the delegate, not from the
            // delegate itself.
            2 -> CommonUtils2.goBack(CommonUtils2.findRouter((target as IpoDetailErrorFragmentDelegate).fragment))
            3 -> CommonUtils2.goBack(CommonUtils2.findRouter(target as IpoAdditionalInfoFragment))
            4 -> UiHelpers.openScreen(target as IpoDetailQualificationBottomSheetFragment, TutorialsScreen.ProductScreen(9))
            9 -> CommonUtils2.goBack(CommonUtils2.findRouter(target as FilteredInstrumentListFragment))
            13 -> (target as PortfolioInstallSbolDialog).dismiss()
            // The target is a stored lambda. Its parameter type is not checked at run time, and
            // the clicked view, which may be null, is passed on as is.
            14 -> (target as (View?) -> Unit).invoke(v)
            // The router here comes from CommonUtils2.findConveyRouter on the layout, not from
            // findRouter, and it is handed a fixed screen object to show.
            15 -> CommonUtils2.showDialog(
                CommonUtils2.findConveyRouter(target as OperationStatusLayout),
                PortfolioOperationInfoDialogScreen
            )
            // This runs the retry action stored on the cell instead of navigating.
            16 -> (target as RequestErrorCell).retryAction.invoke()
            17 -> CommonUtils2.goBack(CommonUtils2.findRouter(target as CalendarDataPickerFragment))
            27 -> BradaLinFragment.onDislikeClicked(target as BradaLinFragment)
            28 -> CommonUtils2.navigateTo(CommonUtils2.findRouter(target as SubscriptionFragment), SubscriptionsListScreen)
        }
    }
}
