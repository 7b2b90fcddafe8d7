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

/**
 * One listener serves several screens. kind picks the branch, and target must have the type that
 * branch casts to, or the cast throws ClassCastException.
 */
class FeedCellListener(
    val target: Any,
    val kind: Int
) : CellActionListener {

    override fun onEvent(cell: BindableItem<*>, type: String, arguments: CellEventArgs) {

        // Any kind other than 0 to 4 is handled as the article list.
        when (kind) {

            else -> {

                val self = target as ArticleListFragment

                // Only clicks on content previews open an article. Other event types, other cells
                // and other content kinds are ignored.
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
