package app.ui.bpi

import app.cells.BindableItem
import app.cells.events.CellActionListener
import app.cells.events.CellEventArgs
import inv.coreui.extensions.openUrlSafely
import inv.feature.feed.composite.impl.presentation.cell.PublicationPreviewCell
import inv.feature.tutorials.article.presentation.fragment.ArticleFragment
import inv.feature.tutorials.core.presentation.cell.BannerCell
import inv.feature.tutorials.core.presentation.cell.LessonProductButtonCell

/**
 * kind decides what target is cast to, so a kind that does not match the target throws
 * ClassCastException on the first event. Values 0 to 6 are handled; all but 1 and 5, and the
 * FavoriteListFragment else branch, wait unchanged in wip/src/main/java/app/ui/bpi/ViewEventDispatcherOutlines.kt.
 */
class ViewEventDispatcher(val target: Any, val kind: Int) : CellActionListener {
    override fun onEvent(cell: BindableItem<*>, event: String, args: CellEventArgs) {
        when (kind) {
            1 -> {
                (target as PublicationPreviewCell).notifyEvent(cell, event, args)
            }
            5 -> {
                val fragment = target as ArticleFragment
                if (event == "CLICK") {
                    if (cell is BannerCell) {
                        val id = cell.model.id
                        // The click is recorded only when the banner has an id, but its URL opens
                        // either way.
                        if (id != null) {
                            fragment.viewModel.onBannerClick(id.toInt())
                        }
                        fragment.openUrlSafely(cell.model.actionLink)
                    } else if (cell is LessonProductButtonCell) {
                        fragment.openUrlSafely(cell.link)
                    }
                }
            }
        }
    }
}
