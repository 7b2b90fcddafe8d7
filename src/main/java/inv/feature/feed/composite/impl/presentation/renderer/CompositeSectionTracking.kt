package inv.feature.feed.composite.impl.presentation.renderer

import app.calsalin.CompositeSectionInfo
import app.cells.Cell
import app.events.click.ClickEvent
import inv.feature.feed.analytics.api.SectionElement
import inv.feature.feed.composite.api.analytics.CompositeAnalyticsTracker
import inv.requkler.cell.CellContainer

/**
 * Reports [event] from the section described by [section], as the publication preview reports its
 * own: a source or rubric click as the section's header or footer (only while the screen is known
 * and the section has that name), an instrument click as a request for its isin, a section click
 * as a tap on the content and a show as the section shown. Other events send nothing.
 */
internal fun CompositeAnalyticsTracker.track(section: CompositeSectionInfo, event: ClickEvent) {
    when (event) {
        is ClickEvent.SourceClick -> {
            val screen = state ?: return
            val source = section.publicationSource ?: return
            analytics.trackSectionHeader(source, screen.type, screen.screenName, section.type)
        }
        is ClickEvent.RubricClick -> {
            val screen = state ?: return
            val rubric = section.publicationRubric ?: return
            analytics.trackSectionFooter(rubric, screen.type, screen.screenName, section.type)
        }
        is ClickEvent.InstrumentClick -> trackRequest(event.isin, section)
        is ClickEvent.SectionClick -> trackElement(section, SectionElement.CONTENT)
        is ClickEvent.SectionShow -> trackSectionShown(section)
        else -> Unit
    }
}

/** Shows [cell] as the section's only content (see CellContainer.updateCell). */
internal fun CellContainer.show(cell: Cell) = updateCell(cell, false)
