package inv.feature.feed.composite.impl.presentation.renderer

import app.cells.BindableItem
import app.cells.Cell
import app.cells.HeaderedItemList
import app.cells.events.CellEventArgs
import app.feed.actions.ActionHandler
import inv.feature.feed.composite.api.composite.model.section.CommentInstruments
import inv.requkler.cell.CellContainer

/**
 * The forms that SelectionCommentContentItemFragmentDelegate calls: an instrument's logo, name and
 * link under the names it reads, its rows put into the list and the list into the section's
 * container, and its list's events handed to their handler.
 */

/** The instrument's logo is its logoUrl. */
internal val CommentInstruments.imageUrl: String
    get() = logoUrl

/** The instrument's text is its name. */
internal val CommentInstruments.text
    get() = name

/** The instrument's link is its instrumentLink. */
internal val CommentInstruments.actionUrl: String?
    get() = instrumentLink

/** The list shows [cells] in place of what it showed. */
internal fun HeaderedItemList.update(cells: List<Cell>) = replaceItems(cells)

/** Shows [list] as the section's only content (see [setCell]). */
internal fun CellContainer.addGroup(list: HeaderedItemList, force: Boolean) = setCell(list, force)

/** The selection's cell events go to the feed's action handler, whose id 2 serves this delegate. */
internal fun SelectionCommentContentItemFragmentDelegate.onUiAction(source: BindableItem<*>, action: String, data: CellEventArgs) =
    ActionHandler(this, 2).onEvent(source, action, data)
