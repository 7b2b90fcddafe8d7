/*
 * Routes cell events from several screens to the fragment or delegate that owns them, chosen by
 * the kind number given at construction. The target is cast to the type its kind expects, so a
 * mismatched pair fails with a ClassCastException on the first event. Kind 0 handles feed filter
 * chips, kind 3 handles account cells of the IPO trade section, and kind 4 hands off to the
 * portfolio assets delegate. Any other kind opens articles from an article list.
 */
package inv.feature.feed.composite.impl.presentation

import app.cells.events.CellActionListener
import app.cells.events.CellEventArgs
import app.cells.BindableItem
import tutorialitems.ContentId
import inv.feature.tutorials.article.presentation.fragment.ArticleListFragment
import inv.feature.tutorials.article.presentation.navigation.ArticleScreen
import inv.feature.tutorials.core.presentation.cell.ContentPreviewCell
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import androidx.lifecycle.viewModelScope
import feed2.FeedFilter
import inv.feature.feed.composite.api.presentation.navigation.FeedCompositeFiltersScreen
import java.util.LinkedHashSet
import kotlinx.coroutines.launch
import inv.feature.ipo.trade.impl.presentation.models.IpoTradeAccount
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaAccountCell
import inv.feature.ipo.trade.impl.presentation.view.delegate.IpoTradeOfertaAccountSectionFragmentDelegate
import scopes.ViewModelScopes
import inv.feature.portfolio.main.composite.impl.presentation.sections.portfolio.PortfolioAssetsSectionDelegate

class FeedCellListener(
    val target: Any,
    val kind: Int
) : CellActionListener {

    override fun onEvent(cell: BindableItem<*>, type: String, arguments: CellEventArgs) {

        when (kind) {

            0 -> {

                val self = target as FeedFragment

                // Only the first argument decides the action. A payload that is neither a filter
                // nor the more-filters text is ignored.
                when (val payload = arguments.getOrNull(0)) {

                    is FeedFilter -> {
                        val viewModel = self.viewModel

                        // Drop the tapped filter from the selected ones
                        val remaining = viewModel.filterManager.getFilters()
                            .filterTo(LinkedHashSet<FeedFilter>()) { payload != it }
                        // A LinkedHashSet keeps the remaining filters in their original order. For
                        // example, with A, B and C selected and B tapped, A then C are saved.
                        viewModel.filterManager.saveFilters(remaining, false)
                        viewModel.feedView.analytics.analytics.trackFlush()

                        // The running load is cancelled before a new one starts, so only the load
                        // for the latest filter set stays active. The new job is kept in loadJob
                        // so the next tap can cancel it in turn.
                        viewModel.loadJob.cancel()
                        viewModel.loadJob = viewModel.viewModelScope.launch {
                            viewModel.loadWithNewFilters()
                        }
                    }

                    is CharSequence -> {

                        // A text payload stands for the more-filters entry. After it is tracked,
                        // the filters screen is pushed on the nearest router found among the
                        // fragment's parents.
                        self.viewModel.feedView.analytics.analytics.trackClear()
                        self.findConveyRouterInParents().navigateForward(FeedCompositeFiltersScreen())
                    }
                }
            }

            3 -> {

                val self = target as IpoTradeOfertaAccountSectionFragmentDelegate
                val view = cell

                // Events from any other cell type are ignored.
                if (view is IpoTradeOfertaAccountCell) {

                    // A first argument that is missing or is not an IpoTradeAccount leaves the
                    // selection unchanged.
                    val args = arguments.firstOrNull() as? IpoTradeAccount

                    if (args != null) {
                        // The view model keeps the chosen account under "account_info". Posted, as
                        // the pager reports its first page while the list lays it out.
                        self.viewModel.accountInfo.postValue(args)
                    }
                }
            }

            4 -> {
                // The cell and the event type are passed through, so the delegate filters events
                // itself. The arguments are not forwarded.
                PortfolioAssetsSectionDelegate.handleCellClick(
                    target as PortfolioAssetsSectionDelegate,
                    cell,
                    type
                )
            }

            else -> {

                val self = target as ArticleListFragment

                // Only clicks on content previews whose navigation is an article open a screen.
                // Other content ids and event types do nothing.
                if (type == "CLICK" && cell is ContentPreviewCell) {
                    val vo = cell.model.navigation
                    if (vo is ContentId.Article) {
                        self.findConveyRouterInParents().navigateForward(ArticleScreen(vo.id, "Articles"))
                    }
                }
            }
        }
    }
}
