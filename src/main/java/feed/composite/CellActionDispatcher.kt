/*
 * Forwards a cell event to one of two cell types, chosen by an integer tag, so one listener class
 * can serve both.
 */
package feed.composite

import app.cells.BindableItem
import app.cells.actions.CellActionListener
import app.cells.actions.CellEventArgs
import inv.feature.feed.composite.impl.presentation.cell.PublicationPreviewCell
import inv.feature.market.main.composite.presentation.cell.cmsmarketselection.CmsMarketSelectionCell
import androidx.activity.t_2

// `kind` selects which owner's cell-event handling this listener performs on `target`.
internal class CellActionDispatcher(
    private val target: Any,
    private val kind: Int,
) : CellActionListener {
    override fun onEvent(cell: BindableItem<*>, event: String, args: CellEventArgs) {
        // Any kind other than 1 or 4 drops the event. A target that doesn't match its kind throws
        // ClassCastException at the cast.
        when (kind) {
            1 -> (target as PublicationPreviewCell).notifyEvent(cell, event, args)
            4 -> (target as CmsMarketSelectionCell).notifyEvent(cell, event, args)
        }
    }
}
