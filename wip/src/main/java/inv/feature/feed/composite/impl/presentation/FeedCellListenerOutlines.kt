package inv.feature.feed.composite.impl.presentation

import cellevents.CellActionListener
import cellevents.CellEventArgs
import app.cells.BindableItem
import checks.checkNull
import content.VO
import app.events.click.ClickEvent
import feed2.FeedFilter
import inv.feature.feed.composite.api.presentation.navigation.FeedCompositeFiltersScreen
import inv.feature.feed.composite.impl.presentation.renderer.ReactionsToolbarFragmentDelegate
import inv.feature.ipo.trade.impl.presentation.models.IpoTradeAccount
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaAccountCell
import inv.feature.ipo.trade.impl.presentation.view.delegate.IpoTradeOfertaAccountSectionFragmentDelegate
import inv.feature.ipo.trade.impl.presentation.viewmodel.IpoTradeOfertaViewModel
import inv.feature.portfolio.main.composite.impl.presentation.sections.portfolio.PortfolioAssetsSectionDelegate
import inv.feature.tutorials.article.presentation.fragment.ArticleListFragment
import inv.feature.tutorials.article.presentation.navigation.ArticleScreen
import inv.feature.tutorials.core.presentation.cell.ContentPreviewCell
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import unnamed.findScreen
import unnamed.openScreen
import java.util.LinkedHashSet

/**
 * Moved unchanged out of FeedCellListener (inv/feature/feed/composite/impl/presentation/FeedCellListener.kt):
 * the branches whose targets are screens and delegates still listed, so that the article list's
 * branch (5, the else branch) can join the build. Each goes back into FeedCellListener's when when
 * its target comes in.
 */
private fun FeedCellListener.outlines(cell: BindableItem<*>, type: String, arguments: CellEventArgs) {
        when (kind) {

            // case 0
            0 -> {

                val self = target as FeedFragment

                // Only the first argument decides the action. A payload that is neither a filter
                // nor the more-filters marker is ignored.
                when (val payload = arguments.getOrNull(0)) {

                    is FeedFilter -> {
                        val viewModel = self.viewModel

                        // Drop the tapped filter from the selected ones
                        val remaining = viewModel.filterManager.currentFilters()
                            .filterTo(LinkedHashSet<FeedFilter>()) { payload != it }
                        // The remaining filters keep their selection order because they go into a
                        // LinkedHashSet, and every copy equal to the tapped filter is dropped.
                        viewModel.filterManager.applyFilters(remaining, false)
                        viewModel.feedView.filtersSection.controller.clear()

                        // The running load is cancelled before the new one starts, so results for
                        // the old filter set cannot land after the new request.
                        viewModel.loadJob.cancel()
                        viewModel.loadJob = viewModel.viewModelScope.launch {
                            viewModel.loadWithNewFilters()
                        }
                    }

                    "FILTER_MORE_CLICK" -> {

                        self.viewModel.feedView.filtersSection.controller.invalidate()
                        self.findScreen().openScreen(FeedCompositeFiltersScreen())
                    }
                }
            }

            // case 1
            1 -> {
                ReactionsToolbarFragmentDelegate.handleCellEvent(
                    target as ReactionsToolbarFragmentDelegate,
                    arguments
                )
            }

            // case 2
            2 -> {
                checkNull(target)

                when (val payload = arguments.getOrNull(0)) {
                    is ClickEvent.SectionClick -> throw NullPointerException()
                    is ClickEvent.SectionShow -> throw NullPointerException()
                }
            }

            // case 4
            4 -> {
                PortfolioAssetsSectionDelegate.handleCellClick(
                    target as PortfolioAssetsSectionDelegate,
                    cell,
                    type
                )
            }

        }
}
