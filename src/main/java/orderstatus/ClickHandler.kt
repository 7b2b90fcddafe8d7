/*
 * Serves as one click listener for several screens and widgets, where the int chosen at
 * construction selects a branch that casts the stored target and drives it. Branches 0, 2 and 3 go
 * back on the router found among the fragment's parents. The other branches step a calendar,
 * toggle a field, reset a search or pass the click to a view model, and an int with no branch
 * ignores the click.
 */
package orderstatus

import android.view.View
import androidx.core.view.isVisible
import app.velnotro.ui.BondCellViewHolder
import app.currency3.UiHelpers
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
 * clickType decides which type target is cast to, so the pair must match or the cast throws. Any
 * value not listed falls to the BondCellViewHolder branch.
 *
 * The kinds whose screens and members still wait outside the build (1, 4 to 8, 12 to 15 and the
 * BondCellViewHolder branch) wait in wip (ClickHandlerOutlines.kt); until then an unlisted kind does
 * nothing.
 */
class ClickHandler(private val target: Any, private val clickType: Int) : View.OnClickListener {
    /**
     * The clicked view is not used; every branch acts on target alone.
     */
    override fun onClick(view: View) {
        when(clickType) {
            0 -> {
                // Finds the router by walking up from the fragment, then goes back on it; branches
                // 2 and 3 repeat this for their own fragment types.
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(target as OrderTypeFragment))
            }
            2 -> {
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(target as TestResultFragment))
            }
            3 -> {
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(target as TermsFragment))
            }
            9 -> {
                // Used as a statement, this cast smart-casts target for the lines below, since
                // target is a private val; the next branch relies on the same pattern.
                target as DesignHorizontalCalendarField
                target.viewPager.let {
                    // Moves the calendar pager back one page with smooth scrolling, so from page 3
                    // it lands on page 2.
                    it.setCurrentItem(it.currentItem - 1, true)
                }
            }
            10 -> {
                target as DesignExpandableField
                target.toggleExpanded()
            }
            // Resets the search held by the presenter's suggestPresenter, not state in the
            // presenter itself.
            11 -> (target as AmountWidgetPresenter).suggestPresenter.resetSearch()
            // Only forwards the click; the reaction lives in the trading-time fragment's view
            // model.
            16 -> {
                (target as TradingTimeFragment).viewModel.onTradingValteVioClick()
            }
        }
    }
}
