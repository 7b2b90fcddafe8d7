/*
 * Each listener gets a target and a type when it is built, so every click on that listener runs
 * the same branch. onClick casts the target to the class that branch expects, then calls it to go
 * back, close a dialog, open a tutorial, send a cell action, or pass an item id to a callback.
 */
package app.ui.click2

import android.view.View

import app.currency3.UiHelpers
import app.ipo.list.UsefulCardsViewHolder
import inv.feature.market.filters.impl.presentation.view.MarketFiltersFragment
import inv.feature.tutorials.article.presentation.fragment.ArticleFragment
import inv.feature.profile.impl.analytics.model.AnalyticsAvatarChoiceParam
import inv.feature.profile.impl.presentation.dialog.ProfileChooseAvatarDialog

import share.app.navigation.TutorialsScreen
import unnamed.CommonUtils2
import inv.feature.portfolio.main.composite.impl.presentation.sections.payments.AllPaymentsFragment
import inv.feature.portfolio.payouts.presentation.fragment.UpcomingPayoutsFragment
import inv.feature.portfolio.settings.impl.presentation.AssetsSortingFragment
import inv.feature.promotions.impl.presentation.fragment.GetGiftStocksFragment
import inv.feature.obbebex.detail.impl.presentation.detail.ObbeBexDetailFragment
import inv.feature.briritia.impl.presentation.dialog.accountoperation.AccountsOperationsDialogRedesigned
import inv.feature.briritia.impl.presentation.fragment.accounts.AccountsOperationBaseFragment
import inv.feature.briritia.impl.presentation.fragment.newoperation.NewOperationFragment
import inv.feature.briritia.impl.presentation.fragment.newoperation.cell.OperationTaxCell
import inv.feature.briritia.impl.presentation.fragment.withdrawresult.WithdrawResultFragment
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoCancelOrderConfirmFragment
import inv.feature.tutorials.impl.presentation.dialog.ZoomImageDialog
import inv.feature.market.main.composite.presentation.cell.MarketInstrumentListCell
import app.cells.BindableItem

/**
 * Shared click listener for several screens and cells; [type] selects how [target] handles the click.
 */
public class ClickHandler(public val target: Any, public val type: Int) : View.OnClickListener {
	/**
	 * type picks the branch and the cast of target, and a target of the wrong class throws
	 * ClassCastException on click. Branches 0, 1, 5, 6, 11, 18, 20, 21, 23, 24, 26 and 27 (11, 18, 20, 21, 24 and 26 are screens' back arrows) are here; the others and the TopicFragment default
	 * wait, unchanged, in wip/src/main/java/app/ui/click2/ClickHandlerOutlines.kt.
	 */
	public override fun onClick(v: View) {
		// The when has no else, so a type not listed here makes the click do nothing.
		when (type) {
			0 -> {
				val fragment = target as IpoCancelOrderConfirmFragment
				// The safe call means nothing happens if the fragment is no longer attached to an
				// activity.
				fragment.activity?.onBackPressed()
			}
			1 -> {
				val holder = target as UsefulCardsViewHolder
				// Always uses the holder's second item, so a holder with fewer than two items
				// throws IndexOutOfBoundsException on click.
				holder.onItemClick.invoke(holder.items[1].tutorialId)
			}
			5 -> {
				val fragment = target as MarketFiltersFragment
				// Opens the FAQ tutorial screen with the fixed arguments 1 and 2.
				UiHelpers.openTutorial(fragment, TutorialsScreen.FaqScreen(1, 2))
			}
			6 -> {
				val cell = target as MarketInstrumentListCell
				// Sends the action string "STOCKS_CLICK", passing the cell as both arguments.
				BindableItem.sendAction(cell, cell, "STOCKS_CLICK")
			}
			11 -> {
				val fragment = target as NewOperationFragment
				fragment.onBackClick()
			}
			18 -> {
				val fragment = target as AllPaymentsFragment
				// Gets the router for the fragment and performs a back step on it; branches 20,
				// 21, 24 and 26 do the same for their own screens.
				CommonUtils2.back(CommonUtils2.router(fragment))
			}
			20 -> {
				val fragment = target as UpcomingPayoutsFragment
				CommonUtils2.back(CommonUtils2.router(fragment))
			}
			21 -> {
				val fragment = target as AssetsSortingFragment
				CommonUtils2.back(CommonUtils2.router(fragment))
			}
			23 -> {
				val dialog = target as ProfileChooseAvatarDialog
				// Tracks the delete click first, then asks the view model to delete the avatar,
				// and only then dismisses the dialog. Reading each lazy value creates that object
				// if it does not exist yet.
				dialog.analyticsLazy.value.trackEditAvatarClick(AnalyticsAvatarChoiceParam.DELETE)
				dialog.viewModelLazy.value.deleteAvatar()
				dialog.dismiss()
			}
			24 -> {
				val fragment = target as GetGiftStocksFragment
				CommonUtils2.back(CommonUtils2.router(fragment))
			}
			26 -> {
				val fragment = target as ArticleFragment
				CommonUtils2.back(CommonUtils2.router(fragment))
			}
			// Closes the zoom dialog and does nothing else.
			27 -> (target as ZoomImageDialog).dismiss()
		}
	}
}
