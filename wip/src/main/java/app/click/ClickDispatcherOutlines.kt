/*
 * Dispatches a view click to one of several screen actions, picked by the integer code given with
 * the target at construction. onClick casts the target to the type its code expects and calls into
 * it. Depending on the code, it tracks analytics, navigates through a router found from the
 * fragment or dialog, or passes the click to a cell or a view model. Any code without its own
 * branch reaches the else branch, which expects an ExpertBuyCell.
 */
package app.click

import android.view.View

import android.net.Uri
import inv.coreui.extensions.openUrlSafely
import inv.feature.instrument.main.presentation.dialog.QualificationRequiredDialog
import inv.feature.instrument.overview.presentation.dialog.EsgPrincipleDetailDialog
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoDetailErrorFragmentDelegate
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoAdditionalInfoFragment
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoDetailQualificationBottomSheetFragment
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeButtonCell
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeWarningCell
import inv.feature.ipo.trade.impl.presentation.view.fragment.IpoTradeBottomSheetFragment
import inv.feature.margintrade.detail.impl.presentation.detail.ObbeBexDetailFragment
import inv.feature.market.instrumentlist.impl.presentation.view.FilteredInstrumentListFragment
import inv.feature.market.main.composite.presentation.cell.MarketSentimentCell
import inv.feature.briritia.api.presentation.model.BririTiaOperationType
import inv.feature.nontrade.impl.presentation.cell.TaxWithdrawCell
import inv.feature.nontrade.impl.presentation.dialog.accountoperation.AccountsOperationsDialogRedesigned
import inv.feature.nontrade.impl.presentation.dialog.portfolioinstallsbol.PortfolioInstallSbolDialog
import inv.feature.notification.feed.impl.presentation.cell.error.RequestErrorCell
import inv.feature.notification.feed.impl.presentation.fragment.CalendarDataPickerFragment
import inv.feature.portfolio.agreements.presentation.PortfolioOpenAccountFragment
import inv.feature.portfolio.analytics.api.model.AgreementType
import inv.feature.portfolio.main.composite.impl.presentation.fragment.header.PortfolioItemHeaderPageFragment
import inv.feature.portfolio.settings.impl.presentation.SettingsFragment
import inv.feature.portfolio.settings.impl.presentation.cell.AccountCell
import inv.feature.profile.impl.presentation.fragment.NotificationsFragment
import inv.feature.profile.impl.presentation.fragment.ProfileAccountsDialog
import inv.feature.profile.impl.presentation.fragment.ProfileSettingsFragment
import inv.feature.profile.impl.presentation.fragment.ProfileTariffInfoFragment
import inv.feature.profile.impl.presentation.model.ThemeState
import inv.feature.promotions.impl.presentation.fragment.SellGiftFragment
import inv.feature.sbercmsservice.api.presentation.stories.StoryItem2022Cell
import inv.feature.sbercmsservice.impl.presentation.story.BradaLinFragment
import inv.feature.subscription.impl.presentation.fragment.SubscriptionFragment
import inv.feature.subscription.impl.presentation.navigation.SubscriptionsListScreen
import inv.feature.qualeno.api.presentation.cell.ExpertBuyCell
import inv.feature.tutorials.api.presentation.navigation.LessonScreen
import app.cells.CellViewHolder
import app.currency3.UiHelpers
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField
import share.app.navigation.TutorialsScreen
import inv.design.view.operation.OperationStatusLayout
import unnamed.CommonUtils2

/**
 * Moved unchanged out of ClickDispatcher (app/click/ClickDispatcher.kt): cases 0 to 14, 16 to 28 and
 * the ExpertBuyCell default, since no built file and no screen of part NT constructs them; case 15
 * (the operation result's info row) stays. Each goes back into ClickDispatcher's when when its
 * constructing screen comes in.
 * Back in the when, as they compile as written: 13, 14 and 27.
 * Back too (session 23): 2, 3, 9 and 17 (CommonUtils2 gives findRouter, the name they call, for
 * findConveyRouterInParents) and 16 (RequestErrorCell's retryAction is no longer private); and 28
 * (CommonUtils2 gives navigateTo, the name it calls, for navigateForward), and 4 (app/click/ClickDispatcherNames.kt
 * gives UiHelpers.openScreen, the name it calls, for FragmentNavigation.openScreen).
 */
class ClickDispatcherOutlines(val target: Any, val methodToInvoke: Int) : View.OnClickListener {

    /**
     * The casts below are checked casts, so a target of the wrong type for its code throws
     * ClassCastException on click.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        // Codes with no branch here, for example 2, 3, 4 or 9, all fall to else.
        when (methodToInvoke) {
            // cases 0 to 14
            0 -> {
                val dialog = target as QualificationRequiredDialog
                // Tracks the tutorial click with the dialog's analytics parameters before opening
                // the lesson through the router found from the dialog.
                dialog.analyticsTracker.trackQualificationTutorialClick(dialog.analyticsParams)
                CommonUtils2.navigateTo(
                    CommonUtils2.findRouter(dialog),
                    LessonScreen(lessonId = "howtogetqualstatus", source = "QualificationRequired")
                )
            }
            1 -> {
                val dialog = target as EsgPrincipleDetailDialog
                // Here navigation comes first and tracking second, the reverse of code 0.
                CommonUtils2.navigateTo(
                    CommonUtils2.findRouter(dialog),
                    LessonScreen(lessonId = "esg", source = "EsgPrincipleDetail")
                )
                // The tracking call also passes the title of the principle from the dialog's
                // screen arguments.
                dialog.analyticsTracker.trackEsgTutorialClick(dialog.analyticsParams, dialog.screenArgs.principle.title)
            }
            // Both cell codes pass the clicked view and null to the cell's onLegacyClick.
            5 -> (target as IpoTradeButtonCell).onLegacyClick(v, null)
            6 -> (target as IpoTradeWarningCell).onLegacyClick(v, null)
            7 -> {
                val fragment = target as IpoTradeBottomSheetFragment
                // Sends four values from the fragment's arguments, in this order: ipo id,
                // portfolio id, instrument name and currency.
                fragment.viewModel.onTradeClick(
                    fragment.args.ipoId,
                    fragment.args.portfolioId,
                    fragment.args.instrumentName,
                    fragment.args.currency
                )
            }
            8 -> {
                val fragment = target as ObbeBexDetailFragment
                fragment.viewModel.onTutorialClick()
                // The view model learns of the tutorial click before the deep link is parsed and
                // opened from the fragment.
                UiHelpers.openDeepLink(fragment, Uri.parse("exampleapp://tutorialDetail?topicId=9&from=obbeBexDetail"))
            }
            10 -> {
                val cell = target as MarketSentimentCell
                // An empty sentiment text makes the click do nothing. Otherwise MOOD_CLICK goes
                // out with a one-element list holding the sentiment.
                if (cell.sentiment.text.isNotEmpty()) {
                    cell.dispatchAction(cell, "MOOD_CLICK", listOf(cell.sentiment))
                }
            }
            11 -> (target as TaxWithdrawCell).onClick.invoke()
            12 -> {
                val dialog = target as AccountsOperationsDialogRedesigned
                dialog.analytics.trackTopUpClick()
                // Tracks the top-up click first, then asks the view model for the TOPUP operation
                // on the agreement from the dialog's arguments.
                dialog.viewModel.onOperationSelected(BririTiaOperationType.TOPUP, dialog.args.agreementId)
            }
            // cases 16 to 28 and the default
            18 -> {
                val fragment = target as PortfolioOpenAccountFragment
                // Reports a BROKER selection to the listener before opening the account URL from
                // the config source.
                fragment.agreementListener.onAgreementSelected(AgreementType.BROKER)
                fragment.openUrlSafely(fragment.bpiConfigSource.openAccountUrl())
            }
            19 -> (target as PortfolioItemHeaderPageFragment).viewModel.onHeaderPageClick()
            20 -> {
                val fragment = target as SettingsFragment
                // While the save button is loading, the click does nothing, so a save already
                // under way isn't started a second time.
                if (!fragment.binding.saveButton.isLoading) {
                    fragment.binding.saveButton.showLoading()
                    // Only the list's focused child is saved. With no focus, the loading state is
                    // undone at once and nothing else happens.
                    val focusedChild = fragment.binding.accountsList.focusedChild
                    if (focusedChild != null) {
                        val field = focusedChild as DesignTextInputBaseField
                        // The focused child, cast to the text field type, goes to the list's M,
                        // and the result is cast to CellViewHolder to read its item.
                        val item = (fragment.binding.accountsList.M(field) as CellViewHolder).item
                        if (item is AccountCell) {
                            fragment.editedCell = item
                            // Trailing whitespace is dropped before comparing, so "Main " typed
                            // for an account named "Main" counts as unchanged. A null valueText
                            // gives a null name, which differs from any non-null account name.
                            val newName = field.valueText?.trimEnd()
                            fragment.editedName = newName
                            // A changed name triggers both the rename and the local name update,
                            // with the loading state left on. An unchanged name hides loading,
                            // clears focus and ends edit mode.
                            if (fragment.editedCell.account.name != newName) {
                                fragment.viewModel.renameAccount(fragment.editedCell.account.id, fragment.editedName)
                                fragment.viewModel.updateAccountName(fragment.editedCell.account, fragment.editedName)
                            } else {
                                fragment.binding.saveButton.hideLoading()
                                fragment.clearFocus()
                                fragment.exitEditMode()
                            }
                        } else {
                            // A focused row whose item isn't an AccountCell only stops the loading
                            // state.
                            fragment.binding.saveButton.hideLoading()
                        }
                    } else {
                        fragment.binding.saveButton.hideLoading()
                    }
                }
            }
            21 -> (target as NotificationsFragment).viewModel.onNotificationsClicked()
            22 -> (target as ProfileAccountsDialog).viewModel.onSubscribeToUpdatesClick()
            23 -> (target as ProfileSettingsFragment).onThemeSelected(ThemeState.ALWAYS_DARK)
            24 -> {
                val fragment = target as ProfileTariffInfoFragment
                // Retries with the tariff id from the fragment's screen.
                fragment.viewModel.onRetry(fragment.screen.tariffId)
            }
            25 -> {
                val fragment = target as SellGiftFragment
                val viewModel = fragment.viewModel
                val giftId = viewModel.giftId
                val agreementId = viewModel.agreementId
                val price = viewModel.price
                // The three values are read from the view model and tracked before the router
                // found from the fragment goes back.
                viewModel.analyticsTracker.trackSellGiftClick(agreementId, giftId, price)
                CommonUtils2.goBack(CommonUtils2.findRouter(fragment))
            }
            26 -> {
                val cell = target as StoryItem2022Cell
                // Sends CLICK with a two-element list: the cell's story, then its position.
                cell.notifyAction("CLICK", listOf(cell.story, cell.position))
            }
            else -> {
                val cell = target as ExpertBuyCell
                // Any code without its own branch lands here and opens the product at index 4 of
                // the cell's products, so at least five products are needed.
                cell.onProductClick.invoke(cell.products[4])
            }
        }
    }
}
