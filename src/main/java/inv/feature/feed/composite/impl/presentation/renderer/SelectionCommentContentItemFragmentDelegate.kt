/*
 * Turns each instrument of the selection into a SimpleInstrumentCell inside one HeaderedItemList,
 * then adds that list to the container when the delegate attaches. Each instrument's action status
 * is parsed into a SelectionCommentType, with NONE as the fallback. That type picks the badge
 * colours and decides whether the spot price shows. Cell actions from the list are forwarded to
 * onUiAction.
 */
package inv.feature.feed.composite.impl.presentation.renderer

import actions.onCellAction
import app.cells.CellContainer
import app.cells.HeaderedItemList
import inv.feature.feed.composite.api.analytics.CompositeAnalyticsTracker
import inv.feature.feed.composite.api.composite.model.section.SelectionCommentContentItemContent
import inv.feature.feed.composite.impl.presentation.cell.SimpleInstrumentCell
import inv.feature.feed.composite.impl.presentation.model.common.SelectionCommentType
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import ru.melrano.investor.R
import feed.vo.InstrumentVO
import feed.vo.TextVO

internal class SelectionCommentContentItemFragmentDelegate(
    compositeHost: CompositeHost,
    private val container: CellContainer,
    private val content: SelectionCommentContentItemContent
) : CompositeFragmentDelegate(compositeHost) {

    /**
     * Resolved from scope on first access only; NONE skips synchronisation, so first access from
     * two threads at once could run the initialiser twice.
     */
    internal val analytics: CompositeAnalyticsTracker by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(CompositeAnalyticsTracker::class, null, null)
    }

    private val items = HeaderedItemList().apply {
        onCellAction { source, action, data ->
            onUiAction(source, action, data)
        }
        // The cell list is built once, at construction, from the content passed in; later changes
        // to that content are not reflected.
        update(
            content.selection.instruments.mapIndexed { index, instruments ->
                SimpleInstrumentCell(
                    InstrumentVO(
                        ticket = instruments.ticker,
                        imageUrl = instruments.imageUrl,
                        text = TextVO(instruments.text),
                        actionUrl = instruments.actionUrl,
                        status = TextVO(instruments.action?.name),
                        statusBackgroundAttr = when (SelectionCommentType.fromStatus(instruments.action?.status.orEmpty(), SelectionCommentType.NONE)) {
                            // PUBLISHED gets the success badge and brand text, while NONE and
                            // DELETED share the neutral badge and secondary text; the status is
                            // parsed again for each property, so all three readings come from the
                            // same input.
                            SelectionCommentType.PUBLISHED -> R.attr.ds_investorBadgeBackgroundSuccess
                            SelectionCommentType.NONE -> R.attr.ds_investorBadgeBackgroundNeutral
                            SelectionCommentType.DELETED -> R.attr.ds_investorBadgeBackgroundNeutral
                        },
                        statusTextAttr = when (SelectionCommentType.fromStatus(instruments.action?.status.orEmpty(), SelectionCommentType.NONE)) {
                            SelectionCommentType.PUBLISHED -> R.attr.ds_textBrand1
                            SelectionCommentType.NONE -> R.attr.ds_textSecondary
                            SelectionCommentType.DELETED -> R.attr.ds_textSecondary
                        },
                        showSpotPrice = SelectionCommentType.fromStatus(instruments.action?.status.orEmpty(), SelectionCommentType.NONE) != SelectionCommentType.DELETED,
                        showSpace = index != content.selection.instruments.lastIndex
                    )
                )
            }
        )
    }

    /**
     * Passes true alongside the list when adding it to the container.
     */
    override fun onAttachDelegate() {
        container.addGroup(items, true)
    }
}
