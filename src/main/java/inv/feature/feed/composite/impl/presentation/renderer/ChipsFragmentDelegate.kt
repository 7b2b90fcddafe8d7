/*
 * Shows a section's chips as one chip-group cell. Item events from the list are forwarded to
 * onUiAction. The section metadata records each chip's name text for the CHIPS section type.
 */
package inv.feature.feed.composite.impl.presentation.renderer

import app.cells.CellContainer
import app.cells.HeaderedItemList
import inv.feature.feed.analytics.api.SectionType
import inv.feature.feed.composite.api.analytics.CompositeAnalyticsTracker
import inv.feature.feed.composite.api.composite.model.section.ChipsContent
import inv.feature.feed.composite.impl.presentation.cell.ChipGroupCell
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import app.calsalin.CompositeSectionInfo
import util.setItemListener
import feed.vo.ChipVO
import feed.vo.TextVO

internal class ChipsFragmentDelegate(
    host: CompositeHost,
    private val controller: CellContainer,
    private val content: ChipsContent,
) : CompositeFragmentDelegate(host) {
    private val analyticsLazy by lazy(LazyThreadSafetyMode.NONE) { scope.get<CompositeAnalyticsTracker>() }
    internal val sectionMeta = CompositeSectionInfo(
        type = SectionType.CHIPS,
        publicationChips = content.chips.map { it.name.text }
    )

    private val items = HeaderedItemList().apply {
        setItemListener { source, action, data ->
            onUiAction(source, action, data)
        }
    }

    override fun onAttachDelegate() {
        // Clearing first keeps repeated attaches from stacking duplicate chip groups in the same
        // list.
        items.clear()
        items.addItems(
            listOf(
                ChipGroupCell(content.chips.map { ChipVO(TextVO(it.name), it.link) })
            )
        )
        controller.push(items)
    }
}
