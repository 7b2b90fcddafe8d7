/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. The integer kind
 * fixed at construction picks a branch in onClick. That branch casts target to its own type and
 * calls into it: navigation, dismissal, callbacks, analytics or launching an external action. A
 * kind with no branch here makes the click do nothing, because the when has no else. Nothing is
 * stored besides the two constructor values, so one instance per view and kind is enough.
 */
package click.dispatch

import inv.feature.welsaria.impl.presentation.view.WelsaRiaStartFragment
import share.app.navigation.TutorialsScreen
import app.currency3.UiHelpers
import android.Manifest
import android.view.View
import inv.coreui.extensions.dialPhone
import inv.feature.portfolio.main.presentation.cell.TutorialsRedesignCell
import inv.feature.profile.impl.analytics.model.AnalyticsAvatarChoiceParam
import inv.feature.profile.impl.presentation.dialog.ProfileChooseAvatarDialog
import inv.feature.profile.impl.presentation.fragment.ProfilePreloginHelpFragment
import inv.feature.profile.impl.presentation.fragment.ProfileThemeFragment
import inv.feature.promotions.impl.presentation.dialog.PromotionErrorDialog
import inv.feature.melmero.impl.presentation.cells.OrderTypeCell
import inv.library.push.impl.presentation.fragment.UniversalPushBottomSheetDialogFragment
import ru.melrano.investor.R
import ui.calendarpicker.DateSelectableView
import ui.calendarpicker.MonthAdapter
import inv.feature.promotions.impl.presentation.fragment.PromotionFragment
import inv.feature.qualeno.api.presentation.cell.ExpertBuyCell
import inv.feature.tutorials.impl.presentation.fragment.test.TestFragment
import app.bundle.BundleBuilder
import inv.feature.welsaria.impl.presentation.view.CompletionTestFragment
import inv.feature.welsaria.impl.presentation.view.EmptyLinkErrorFragment
import inv.feature.welsaria.impl.presentation.view.WelsaRiaTestFragment
import inv.feature.tutorials.impl.presentation.dialog.LessonTermDialog
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen
import ru.melrano.sberinvestor.market.view.MarketErrorFragment
import unnamed.findConveyRouterInParents as findRouter
import unnamed.goBack
import unnamed.replaceScreens

/**
 * One listener serves many screens: kind picks the branch, and target must be the type that branch
 * casts to, or the click throws ClassCastException. Kinds 1, 2, 3, 4, 5, 6, 10, 11, 13, 15, 19, 21 (the test start screen's iOS tutorial), 22, 23, 25 (the calendar's day tap) and
 * 28 are here; the others and the default branch wait, unchanged, in
 * wip/src/main/java/click/dispatch/ClickHandlerOutlines.kt.
 */
class ClickHandler(target: Any, kind: Int) : View.OnClickListener {

    /**
     * Fixed for the listener's lifetime, so one view always takes the same branch.
     */
    val kind = kind
    /**
     * Typed as Any, so a mismatch with kind shows up only at click time as a ClassCastException,
     * not at construction.
     */
    val target = target

    override fun onClick(view: View) {
        // Each kind appears once, so the order of the branches does not change which one runs.
        when (this.kind) {
            6 -> { 
                (target as PromotionFragment).navigateBack()
            }
            10 -> { 
                with(target as ExpertBuyCell) {
                    // Always passes the element at index 8, so a list shorter than nine items
                    // throws IndexOutOfBoundsException on click.
                    onItemClick.invoke(items[8])
                }
            }
            15 -> { 
                (target as TestFragment).closeTest()
            }
            21 -> { 
                with(target as WelsaRiaStartFragment) {
                    // A null flag is not equal to false, so the click is logged only on an explicit
                    // false. The tutorial opens either way.
                    if (viewModel.isEnabled() == false) {
                        router.trackStartTestEducateIosClick()
                    }
                    // The tutorial screen is opened with this fragment as context whether or not
                    // the click was tracked above.
                    UiHelpers.openTutorial(this, TutorialsScreen.ProductScreen(4))
                }
            }
            1 -> { 
                (target as TutorialsRedesignCell).onClick()
            }
            2 -> { 
                with(target as ProfileChooseAvatarDialog) {
                    // Reading the lazy value creates the analytics object on the first click if it
                    // does not exist yet. The event is logged before the launcher starts.
                    analyticsLazy.value.trackEditAvatarClick(AnalyticsAvatarChoiceParam.CAMERA)
                    // The launcher is started with the camera permission string as its input.
                    galleryLauncher.launch(Manifest.permission.CAMERA)
                }
            }
            3 -> { 
                with(target as ProfilePreloginHelpFragment) {
                    // The number is read from resources at click time and handed to dialPhone with
                    // this fragment as receiver.
                    dialPhone(getString(R.string.phone_sber))
                }
            }
            4 -> { 
                (target as ProfileThemeFragment).requireActivity().onBackPressed()
            }
            5 -> { 
                (target as PromotionErrorDialog).dismiss()
            }
            11 -> { 
                with(target as OrderTypeCell) {
                    // Reports the type field of the order type the cell currently holds, read at
                    // click time.
                    onTypeClick.invoke(orderType.type)
                }
            }
            25 -> { // 25
                
                with(target as MonthAdapter) {
                    // Clicks on views other than DateSelectableView are ignored without error.
                    if (view is DateSelectableView) {
                        val timeInMillis = (view as DateSelectableView).timeInMillis
                        if (timeInMillis == null) {
                            // A day view without a time is treated as a programming error and
                            // fails loudly instead of selecting nothing.
                            throw IllegalArgumentException("Для выбранной даты не задано время")
                        } else {
                            selectDay(timeInMillis)
                            return
                        }
                    } else {
                        return
                    }
                }
            }
            23 -> { // 23
                
                // Forwards both the fragment and the clicked view, so the handler can tell which
                // view was pressed.
                UniversalPushBottomSheetDialogFragment.onLowerButtonClick(target as UniversalPushBottomSheetDialogFragment, view)
            }
            13 -> { 
                (target as LessonTermDialog).findRouter().goBack()
            }
            19 -> { 
                with(target as EmptyLinkErrorFragment) {
                    findRouter().goBack()
                    return
                }
            }
            22 -> { 
                (target as WelsaRiaTestFragment).showExitDialog()
            }
            28 -> { // 28
                
                with(target as MarketErrorFragment) {
                    // Replaces the router's screens with a new market root screen, so the error
                    // screen is not returned to by going back.
                    findRouter().replaceScreens(MarketRootScreen())
                    return
                }
            }
        }
    }
}
