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
 * One listener serves several screens. kind picks the branch, and target must have the type that
 * branch casts to, or the cast throws ClassCastException.
 */
class FeedCellListener(
    val target: Any,
    val kind: Int
) : CellActionListener {

    override fun dispatch(cell: BindableItem<*>, type: String, arguments: CellEventArgs) {

        // Any kind other than 0 to 4 is handled as the article list.
        when (kind) {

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

            1 -> {
                ReactionsToolbarFragmentDelegate.handleCellEvent(
                    target as ReactionsToolbarFragmentDelegate,
                    arguments
                )
            }

            2 -> {
                checkNull(target)

                when (val payload = arguments.getOrNull(0)) {
                    is ClickEvent.SectionClick -> throw NullPointerException()
                    is ClickEvent.SectionShow -> throw NullPointerException()
                }
            }

            3 -> {

                val self = target as IpoTradeOfertaAccountSectionFragmentDelegate
                val view = cell

                // Events from other cells in this section are ignored, as is a first argument that
                // is not an account.
                if (view is IpoTradeOfertaAccountCell) {

                    val args = arguments.firstOrNull() as? IpoTradeAccount

                    if (args != null) {
                        (self.viewModel.value as IpoTradeOfertaViewModel)
                            .accountInteractor.selectAccount(args, "account_info")
                    }
                }
            }

            4 -> {
                PortfolioAssetsSectionDelegate.handleCellClick(
                    target as PortfolioAssetsSectionDelegate,
                    cell,
                    type
                )
            }

            else -> {

                val self = target as ArticleListFragment

                // Only clicks on content previews open an article. Other event types, other cells
                // and other content kinds are ignored.
                if (type == "CLICK" && cell is ContentPreviewCell) {
                    val vo = cell.model.content()
                    if (vo is VO.ContentPreview) {
                        self.findScreen().openScreen(ArticleScreen(vo.id, "Articles"))
                    }
                }
            }
        }
    }
}
