/*
 * Handles a click by branching on type and casting target to the screen, cell or dialog that
 * branch expects. A mismatched target throws ClassCastException. Every type not listed falls
 * through to the TopicFragment branch. Most branches forward to a view model call, a cell action
 * or a router step, and some record analytics first.
 */
package app.ui.click2

import android.view.View

import app.cells.BindableItem
import app.currency3.UiHelpers

import inv.coreui.extensions.openUrlSafely
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoCancelOrderConfirmFragment
import inv.feature.ipo.trade.impl.presentation.view.fragment.IpoTradeOfertaParticipationFragment
import inv.feature.login.impl.presentation.fragment.AuthorizationFragment
import inv.feature.margintrade.detail.impl.presentation.detail.ObbeBexDetailFragment
import inv.feature.market.main.composite.presentation.cell.MarketInstrumentListCell
import inv.feature.market.main.composite.presentation.cell.MarketSentimentCell
import inv.feature.market.main.composite.presentation.cell.dailyreview.DailyReviewItemCell
import inv.feature.briritia.api.presentation.model.BririTiaOperationType
import inv.feature.nontrade.impl.presentation.dialog.accountoperation.AccountsOperationsDialogRedesigned
import inv.feature.nontrade.impl.presentation.fragment.accounts.AccountsOperationBaseFragment
import inv.feature.nontrade.impl.presentation.fragment.newoperation.NewOperationFragment
import inv.feature.nontrade.impl.presentation.fragment.newoperation.cell.OperationTaxCell
import inv.feature.nontrade.impl.presentation.fragment.withdrawresult.WithdrawResultFragment
import inv.feature.notification.feed.api.presentation.navigation.CyvoNiaScreen
import inv.feature.notification.feed.impl.presentation.cell.UniversalNotificationCell
import inv.feature.portfolio.main.composite.impl.presentation.cells.assetSection.AssetChipsCell
import inv.feature.portfolio.main.composite.impl.presentation.cells.settingsDialog.PortfolioSettingsDialogItemCell
import inv.feature.portfolio.main.composite.impl.presentation.fragment.PortfolioCompositePrimaryFragment
import inv.feature.portfolio.main.composite.impl.presentation.sections.payments.AllPaymentsFragment
import inv.feature.portfolio.main.presentation.delegate.ErrorFragmentDelegate
import inv.feature.portfolio.payouts.presentation.fragment.UpcomingPayoutsFragment
import inv.feature.portfolio.settings.impl.presentation.AssetsSortingFragment
import inv.feature.profile.impl.presentation.dialog.AuthChangeDialog
import inv.feature.promotions.impl.presentation.fragment.GetGiftStocksFragment
import inv.feature.melmero.impl.presentation.cells.OrderTypeCell
import inv.feature.tutorials.article.presentation.fragment.ArticleFragment
import inv.feature.tutorials.impl.presentation.dialog.ZoomImageDialog
import inv.feature.tutorials.impl.presentation.fragment.lesson.LessonFragment
import inv.feature.tutorials.impl.presentation.fragment.topic.TopicFragment

import inv.library.analytics.api.domain.logEvent

import share.app.navigation.TutorialsScreen

import unnamed.CommonUtils2

/**
 * Moved unchanged out of ClickHandler (app/ui/click2/ClickHandler.kt): the branches whose targets are
 * screens and cells still listed, or whose members their built targets don't hold yet (3: no
 * AuthorizationFragment.handleLoginClick; 15: no AssetChipsCell.onChipsClick; 22: AuthChangeDialog
 * has no authSettingsLazy/viewModelLazy/navigator; 25: no OrderTypeCell.onOrderTypeClick/item), and
 * the TopicFragment default, so that the avatar dialog's delete branch (23) can join the build (5, the market filters' coupon row, and 26, the article's back arrow, are back; so are the back
 * arrows 18, 20, 21 and 24, their router calls pointed at goBack and findConveyRouterInParents). Each
 * goes back into ClickHandler's when when its target comes in.
 * Back too (session 22): 0, the IPO cancel confirmation's back, and 27, the zoom image dialog's
 * dismiss.
 * Back too (session 23): 6, the market list cell's stocks (BindableItem gives sendAction, the name it
 * calls, for notifyEvent with no params), and 11, the new operation's back (NewOperationFragment
 * gives onBackClick, the name it calls, for its onBackClicked).
 */
public class ClickHandlerOutlines(public val target: Any, public val type: Int) : View.OnClickListener {
	public override fun onClick(v: View) {
		when (type) {
			2 -> {
				val fragment = target as IpoTradeOfertaParticipationFragment
				// Passes the ipoId from the screen arguments to the view model's participate
				// handler.
				fragment.viewModelLazy.value.onParticipateClick(fragment.screenLazy.value.ipoId)
			}
			3 -> AuthorizationFragment.handleLoginClick(target as AuthorizationFragment)
			4 -> {
				// The view model is told about the close before the router goes back.
				val fragment = target as ObbeBexDetailFragment
				fragment.viewModel.onCloseClick()
				CommonUtils2.back(CommonUtils2.router(fragment))
			}
			7 -> {
				val cell = target as MarketSentimentCell
				// An empty sentiment text sends no action.
				if (cell.sentiment.text.length > 0) {
					cell.sendAction(cell, "TENDENCY_CLICK", listOf(cell.sentiment))
				}
			}
			8 -> {
				val cell = target as DailyReviewItemCell
				cell.sendAction("CLICK", listOf(cell.item))
			}
			9 -> {
				val dialog = target as AccountsOperationsDialogRedesigned
				// Exactly one analytics path runs, picked by the new-analytics toggle. In both
				// cases the transfer operation is then requested for the dialog's accountId.
				if (dialog.featureToggles.isNewAnalyticsEnabled()) {
					logEvent(dialog.analyticsLazy.value.tracker, "Portfolio NonTradingMenu TransferFunds Click", null)
				} else {
					dialog.legacyAnalytics.trackTransferClick()
				}
				dialog.viewModel.onOperationClick(BririTiaOperationType.TRANSFER, dialog.args.accountId)
			}
			10 -> {
				val fragment = target as AccountsOperationBaseFragment
				// Going back is allowed only when isLoading is exactly false, so true or null
				// keeps the screen open.
				if (fragment.viewModel.isLoading.value == false) {
					CommonUtils2.back(CommonUtils2.router(fragment))
				}
			}
			12 -> (target as OperationTaxCell).onInfoClick.invoke()
			13 -> {
				val fragment = target as WithdrawResultFragment
				UiHelpers.closeScreen(fragment)
			}
			14 -> {
				val cell = target as UniversalNotificationCell.TwoButtonsNotificationCell
				// Passes the clicked view and the cell's second button to the cell's button
				// handler.
				cell.onButtonClick(v, cell.secondButton)
			}
			15 -> (target as AssetChipsCell).onChipsClick.invoke()
			16 -> {
				val cell = target as PortfolioSettingsDialogItemCell
				cell.sendAction("CLICK", listOf(cell.item))
			}
			17 -> {
				val fragment = target as PortfolioCompositePrimaryFragment
				val viewModel = fragment.viewModel
				// The dot state is read only when its toggle is on, and null is tracked otherwise.
				// Navigation to CyvoNiaScreen happens either way.
				val hasDot = if (viewModel.featureToggles.isCyvoNiaDotEnabled()) viewModel.cyvoNiaDotState.value else null
				viewModel.analytics.trackCyvoNiaClick(hasDot)
				CommonUtils2.navigate(CommonUtils2.router(fragment), CyvoNiaScreen("Portfolio"))
			}
			19 -> (target as ErrorFragmentDelegate).viewModelLazy.value.reload(false)
			22 -> {
				val dialog = target as AuthChangeDialog
				// When old auth is disabled, the dialog is dismissed and an
				// UnsupportedOperationException is thrown, so nothing after it runs. Otherwise
				// isNewAuthChangeEnabled picks between the view model's changeAuth and the
				// navigator.
				if (!dialog.authSettingsLazy.value.isOldAuthEnabled()) {
					dialog.dismiss()
					throw UnsupportedOperationException("\u042d\u0442\u0430 \u0444\u0443\u043d\u043a\u0446\u0438\u044f \u0432\u044b\u0437\u044b\u0432\u0430\u0435\u0442\u0441\u044f \u0442\u043e\u043b\u044c\u043a\u043e \u043f\u0440\u0438 \u0432\u043a\u043b\u044e\u0447\u0435\u043d\u043d\u043e\u0439 \u0441\u0442\u0430\u0440\u043e\u0439 \u0430\u0432\u0442\u043e\u0440\u0438\u0437\u0430\u0446\u0438\u0438, \u043d\u0435 \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u0438\u0432\u0430\u044e\u0449\u0435\u0439 convey")
				}
				if (dialog.authSettingsLazy.value.isNewAuthChangeEnabled()) {
					dialog.viewModelLazy.value.changeAuth()
				} else {
					dialog.navigator.openAuthChange()
				}
			}
			25 -> {
				val cell = target as OrderTypeCell
				cell.onOrderTypeClick.invoke(cell.item.orderType)
			}
			28 -> {
				val fragment = target as LessonFragment
				val viewModel = fragment.viewModel
				val lessonId = viewModel.lessonId
				// Analytics is sent only when both the lesson id and its title are known, but
				// openNextLesson runs in every case.
				if (lessonId != null) {
					val title = viewModel.lessonTitle()
					if (title != null) {
						viewModel.analytics.trackNextLessonClick(lessonId, title)
					}
				}
				fragment.viewModel.openNextLesson()
			}
			else -> {
				val fragment = target as TopicFragment
				val topicId = fragment.viewModel.topicId()
				val url = fragment.viewModel.state.value?.button?.url
				// Nothing happens unless both the topic id and the button URL exist. A missing
				// title is tracked as an empty string, and topicId is converted with toInt before
				// tracking.
				if (topicId != null && url != null) {
					val viewModel = fragment.viewModel
					val title = viewModel.topicTitle()
					viewModel.analytics.trackButtonClick(topicId.toInt(), title ?: "")
					fragment.openUrlSafely(url)
				}
			}
		}
	}
}
