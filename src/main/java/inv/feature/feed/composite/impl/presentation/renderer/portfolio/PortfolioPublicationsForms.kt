package inv.feature.feed.composite.impl.presentation.renderer.portfolio

import app.calsalin.CompositeSectionInfo
import app.cells.HeaderedItemList
import app.cells.SingleCellGroup
import app.cells.events.CellEventArgs
import app.events.click.ClickEvent
import inv.feature.feed.analytics.api.SectionElement
import inv.feature.feed.composite.api.analytics.CompositeAnalyticsTracker
import inv.feature.feed.composite.api.composite.model.section.PortfolioPublicationsContent
import inv.feature.feed.composite.api.composite.model.section.PortfolioPublicationsSection
import inv.feature.feed.composite.api.composite.model.section.PublicationPreviewSectionContent
import inv.requkler.cell.CellContainer

/**
 * The forms that PortfolioPublicationsFragmentDelegate calls: the section's publications, its
 * list shown in the section's container and the section's events reported to the feed tracker.
 */

/** The section's content is its data (JSON "content"). */
internal val PortfolioPublicationsSection.content: PortfolioPublicationsContent
    get() = data

/** The publications are the content's portfolioPublications. */
internal val PortfolioPublicationsContent.publications: List<PublicationPreviewSectionContent>
    get() = portfolioPublications

/** The section's container holds one cell, the delegate's list. */
internal fun CellContainer.show(list: HeaderedItemList) = (this as SingleCellGroup).setCell(list)

/**
 * Reports a cell event of the section [section] as the preview sections report theirs: a tap on
 * the content, the section shown, a tap on an instrument; other events are not reported.
 */
internal fun CompositeAnalyticsTracker.track(section: CompositeSectionInfo, args: CellEventArgs) {
    when (val event = args.getOrNull(0)) {
        is ClickEvent.SectionClick -> trackElement(section, SectionElement.CONTENT)
        is ClickEvent.SectionShow -> trackSectionShown(section)
        is ClickEvent.InstrumentClick -> trackRequest(event.isin, section)
        else -> Unit
    }
}
