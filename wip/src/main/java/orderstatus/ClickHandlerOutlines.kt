/*
 * Runs the click action for one of several screens, chosen by the integer clickType given at
 * construction. onClick casts target to that type's class and then starts a lesson video, routes
 * after a test, resets or reloads a market list, or opens the market depth screen. Both values are
 * fixed for each listener, so whoever creates it must pair the type with a target of the matching
 * class; otherwise Kotlin's as throws ClassCastException. Any type without its own branch falls
 * into else, which treats target as a BondCellViewHolder.
 */
package orderstatus

import android.view.View
import androidx.core.view.isVisible
import app.velnotro.ui.BondCellViewHolder
import app.currency3.UiHelpers
import app.filter.PaymentSource
import app.lesson.LessonVideoSource
import app.analytics.events.MarketAnalytics
import app.widget.money.AmountWidgetPresenter
import inv.feature.tradeoperations.impl.presentation.screens.OrderTypeFragment
import inv.feature.tutorials.impl.presentation.fragment.lesson.LessonFragment
import inv.feature.tutorials.impl.presentation.fragment.test.TestResultFragment
import inv.feature.tutorials.term.presentation.TermsFragment
import inv.feature.unqualtesting.impl.presentation.view.CompletionTestFragment
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaAttemptsDialog
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaProfileFragment
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaTestFragment
import inv.player.presentation.view.VideoPanelView
import ru.pellalor.nova.components.calendar.DesignHorizontalCalendarField
import ru.pellalor.nova.components.editable.DesignExpandableField
import ru.melrano.sberinvestor.market.presentation.favorites.InstrumentFavoriteListViewModel
import ru.melrano.sberinvestor.market.presentation.navigation.MarketDepthScreen
import ru.melrano.sberinvestor.market.view.base.BaseInstrumentsListFragment
import ru.melrano.sberinvestor.market.view.depth.FromType
import ru.melrano.sberinvestor.market.view.favorites.InstrumentFavoriteListFragment
import ru.melrano.sberinvestor.market.view.filtering.InstrumentFilterFragment
import ru.melrano.sberinvestor.market.view.trade.BuyFragment
import ru.melrano.sberinvestor.market.view.tradingtime.TradingTimeFragment
import share.app.navigation.TutorialsScreen
import unnamed.CommonUtils2

/**
 * Moved unchanged out of ClickHandler (orderstatus/ClickHandler.kt): the kinds whose screens,
 * view models and members (PaymentSource, the tutorials and testing screens, the market lists,
 * BondCellViewHolder.boundItem and others) still wait outside the build, so that the class could
 * join it for the money field's suggestion button (kind 11). Each goes back into the when when its
 * classes compile. Kind 16 (the trading time screen's banner, whose view model compiles) went back
 * in session 23.
 */
class ClickHandler(private val target: Any, private val clickType: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(clickType) {
            1 -> {
                target as LessonFragment
                with (target.viewModel) {
                    // Either return leaves onClick when there is no lesson or no video URL, so
                    // nothing is tracked or emitted.
                    val lesson = lessonStateView.value?.lessonVO ?: return
                    val videoUrl = lesson.videoUrl ?: return

                    analytics.trackLessonVideoClick(lesson.lessonId)

                    // The player source is used only when the toggle is on and videoFile is
                    // exactly true. Example: toggle on and videoFile null gives the browser
                    // source.
                    val playerSource = if (
                        featureToggles.isPlayerEnabled() &&
                        lessonStateView.value?.lessonVO?.videoFile == true
                    ) {
                        LessonVideoSource.PlayerSource(videoUrl, lesson.title)
                    } else {
                        LessonVideoSource.BrowserSource(videoUrl)
                    }

                    // The chosen source is passed to mutableEvents.k after tracking, so tracking
                    // happens whichever source is picked.
                    mutableEvents.k(playerSource)
                }
            }
            4 -> {
                target as CompletionTestFragment
                val statusCode = target.screenData.result.statusCode

                // The status code is compared as a string. "3" sends the success result and opens
                // product screen 11. "1" sends the survey code result and opens screen 12. Any
                // other code, null included, opens screen 4 and sends no result.
                if (statusCode == "3") {
                    target.viewModel.sendSuccessResult()
                    UiHelpers.openTutorial(target, TutorialsScreen.ProductScreen(11))
                } else if (statusCode == "1") {
                    target.viewModel.sendSurveyCodeResult()
                    UiHelpers.openTutorial(target, TutorialsScreen.ProductScreen(12))
                } else {
                    UiHelpers.openTutorial(target, TutorialsScreen.ProductScreen(4))
                }
            }
            5 -> {
                target as WelsaRiaAttemptsDialog
                // The component is told first, then product screen 4 opens, the same screen as the
                // test result's fallback branch.
                target.component.onTutorialClick()
                UiHelpers.openTutorial(target, TutorialsScreen.ProductScreen(4))
            }
            6 -> {
                (target as WelsaRiaProfileFragment).viewModel.onActionButtonClick()
            }
            7 -> {
                target as WelsaRiaTestFragment
                // The pager index is zero-based and tracking reports code + 1, so page 0 is
                // question 1. The exit dialog is shown only after tracking.
                val code = target.binding.questionsPager.currentItem
                val questionText = target.viewModel.getQuestionText(code)

                target.feature.trackExitClick(
                    questionNumber = code + 1,
                    testCode = target.screen.testCode,
                    surveyCode = target.viewModel.surveyCode,
                    questionText = questionText,
                )

                target.showExitDialog()
            }
            8 -> {
                target as VideoPanelView
                // When there is no player controller, the click does nothing; stop is called only
                // on an existing one.
                target.playerController.let { player ->
                    player?.stop()
                }
            }
            12 ->  {
                target as BaseInstrumentsListFragment
                // The selected filter is cleared by passing null, and the reset is then tracked
                // with the deep-link target and the tab name.
                target.listViewModel.selectedFilter.k(null)
                val analytics = target.deepLinkLazy.value as MarketAnalytics
                analytics.trackFilterReset(target.getDeepLinkTarget(), target.getTabName(), null)
            }
            13 -> {
                target as InstrumentFavoriteListFragment
                val binding = target.binding
                // The list, empty and error views are hidden and the progress bar is shown before
                // the reload, so only the spinner is visible while loadFavoritesOld runs.
                binding.favoritesList.isVisible = false
                binding.emptyView.isVisible = false
                binding.errorView.isVisible = false
                binding.loading.progressBar.isVisible = true
                (target.viewModel.value as InstrumentFavoriteListViewModel).loadFavoritesOld()
            }
            14 -> {
                target as InstrumentFilterFragment

                // The store's current filters are read, copied with the ALL payment source id, and
                // written back through setCurrent.
                val currentData = target.viewModel.filters
                // Only the payment source is replaced, the other filters keep their current values
                currentData.setCurrent(
                    currentData.store.getCurrent().copy(
                        paymentSource = PaymentSource.ALL.id,
                    )
                )
            }
            15 -> {
                target as BuyFragment

                // The amount is read while holding the view model's monitor, so a writer that
                // locks the same model cannot be halfway through a change. It is then passed back
                // to updateAmount before navigating.
                target.viewModel.updateAmount(
                    amount = target.viewModel.let { model -> synchronized(model) { model.amount } }
                )
                // The market depth screen is pushed with the screen's instrument and session
                // arguments, true, FromType.TRADE_ORDER, the quantity as a string and the
                // operation type code.
                val router = CommonUtils2.findConveyRouterInParents(target)
                CommonUtils2.navigateForward(
                    router,
                    MarketDepthScreen(
                        instrumentId = target.screen.instrumentId,
                        target.screen.instrumentCodeCurrency,
                        target.screen.instrumentName,
                        true,
                        FromType.TRADE_ORDER,
                        target.screen.selectedOfferId,
                        target.screen.sessionId,
                        target.viewModel.quantity.toString(),
                        target.viewModel.operationTypeCode()
                    )
                )
            }
            else -> {
                target as BondCellViewHolder
                // When boundItem returns null the click does nothing; otherwise the item goes to
                // onItemClick.
                target.boundItem()?.let(target.onItemClick::invoke)
            }
        }
    }
}
