/*
 * Holds a single button cell built from the section's text and link. UI actions from the list go
 * to onUiAction. The list is filled once at construction and handed to the container on attach.
 */
package inv.feature.feed.composite.impl.presentation.renderer

import app.cells.CellContainer
import app.cells.HeaderedItemList
import app.cells.SingleCellGroup
import app.cells.events.setActionListener
import cellgroups.CellGroups as CellGroup
import inv.feature.feed.analytics.api.SectionType
import inv.feature.feed.composite.api.analytics.CompositeAnalyticsTracker
import inv.feature.feed.composite.api.composite.model.section.ButtonContentItemContent
import inv.feature.feed.composite.impl.presentation.cell.ButtonCell
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import app.calsalin.CompositeSectionInfo
import feed.vo.TextVO

internal class ButtonContentItemFragmentDelegate(
    host: CompositeHost,
    private val controller: CellContainer,
    content: ButtonContentItemContent,
) : CompositeFragmentDelegate(host) {
    /**
     * Kept as a Lazy object rather than a delegate, so the tracker is resolved from scope only
     * when its value is first read.
     */
    internal val analyticsLazy = lazy(LazyThreadSafetyMode.NONE) { scope.get<CompositeAnalyticsTracker>() }
    internal val sectionMeta = CompositeSectionInfo(type = SectionType.BUTTON)

    private val items = HeaderedItemList().apply {
        setActionListener { source, action, data ->
            onUiAction(source, action, data)
        }

        CellGroup.add(this, ButtonCell(TextVO(content.text), content.link))
    }

    /**
     * The cast throws ClassCastException unless the container is a SingleCellGroup, and setCell
     * takes the whole list as one cell.
     */
    override fun onAttachDelegate() {
        (controller as SingleCellGroup).setCell(items)
    }
}
