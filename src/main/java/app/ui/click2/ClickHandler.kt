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

/**
 * Shared click listener for several screens and cells; [type] selects how [target] handles the click.
 */
public class ClickHandler(public val target: Any, public val type: Int) : View.OnClickListener {
	/**
	 * type picks the branch and the cast of target, and a target of the wrong class throws
	 * ClassCastException on click. Branches 1, 5, 23 and 26 (the article's back arrow) are here; the others and the TopicFragment default
	 * wait, unchanged, in wip/src/main/java/app/ui/click2/ClickHandlerOutlines.kt.
	 */
	public override fun onClick(v: View) {
		when (type) {
			1 -> {
				val holder = target as UsefulCardsViewHolder
				// Always opens the second card, so a holder with fewer than two cards throws
				// IndexOutOfBoundsException.
				holder.onItemClick.invoke(holder.items[1].tutorialId)
			}
			5 -> {
				val fragment = target as MarketFiltersFragment
				UiHelpers.openTutorial(fragment, TutorialsScreen.FaqScreen(1, 2))
			}
			23 -> {
				val dialog = target as ProfileChooseAvatarDialog
				// The deletion is tracked before the delete request, and the dialog closes last.
				dialog.analyticsLazy.value.trackEditAvatarClick(AnalyticsAvatarChoiceParam.DELETE)
				dialog.viewModelLazy.value.deleteAvatar()
				dialog.dismiss()
			}
			26 -> {
				val fragment = target as ArticleFragment
				CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(fragment))
			}
		}
	}
}
