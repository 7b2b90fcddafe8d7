/*
 * Shows the section's instruments as a list of product cells followed by a spacer. Each attach
 * clears the list and rebuilds it from content, so attaching again does not duplicate rows.
 * Actions raised inside the list are sent to the analytics tracker under the INSTRUMENT_CARD
 * section info.
 */
package inv.feature.feed.composite.impl.presentation.renderer

import app.cells.CellContainer
import app.cells.HeaderedItemList
import app.calsalin.CompositeSectionInfo
import app.display.DisplayText
import inv.coreui.cell.SpaceCell
import inv.feature.feed.analytics.api.SectionType
import inv.feature.feed.composite.api.analytics.CompositeAnalyticsTracker
import inv.feature.feed.composite.api.composite.model.section.InstrumentContentItemContent
import inv.feature.feed.composite.impl.presentation.cell.FeedProductCell
import inv.feature.feed.composite.impl.presentation.model.common.ChangeType
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import listeners.bindActionHandler
import ru.melrano.investor.R
import feed.vo.FeedProductCellVO
import feed.vo.TextVO

class InstrumentContentItemFragmentDelegate(
    host: CompositeHost,
    private val adapter: CellContainer,
    private val content: InstrumentContentItemContent
) : CompositeFragmentDelegate(host) {

    private val analytics: CompositeAnalyticsTracker by lazy(LazyThreadSafetyMode.NONE) {
        // The tracker is fetched from the scope on first use, which is the first tracked action.
        scope.get(CompositeAnalyticsTracker::class, null, null)
    }

    internal val sectionModel = CompositeSectionInfo(type = SectionType.INSTRUMENT_CARD)

    private val cells = HeaderedItemList().apply {
        // The handler is bound to the list itself, not to the adapter, so only actions from these
        // cells are tracked.
        bindActionHandler(this) { action -> analytics.track(sectionModel, action) }
    }

    override fun onAttachDelegate() {
        cells.clear()
        val items = content.instruments
        // A null isin, link or logoUrl becomes an empty string, and a missing additionalInfo stays
        // null. With three instruments, the divider flags are true, true, false.
        cells.addItems(items.mapIndexed { index, it ->
            FeedProductCell(
                FeedProductCellVO(
                    isin = it.isin ?: "",
                    title = TextVO(it.title),
                    subtitle = TextVO(it.subtitle),
                    info = TextVO(it.info),
                    additionalInfo = it.additionalInfo?.let {
                        // The extra info becomes common display text, with a change type derived
                        // from its type field.
                        DisplayText.CommonText(
                            text = it.text.text,
                            changeType = ChangeType.from(it.type),
                            description = it.text.contentDescription
                        )
                    },
                    link = it.link ?: "",
                    logoUrl = it.logoUrl ?: ""
                ),
                // No divider after the last instrument
                index != items.lastIndex
            )
        })
        // The trailing spacer's height is the ds_margin_medium dimension converted to pixels.
        cells.add(SpaceCell(host.fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_medium), 1))
        adapter.show(cells)
    }
}
