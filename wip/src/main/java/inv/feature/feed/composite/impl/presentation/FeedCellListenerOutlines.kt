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

        }
}
