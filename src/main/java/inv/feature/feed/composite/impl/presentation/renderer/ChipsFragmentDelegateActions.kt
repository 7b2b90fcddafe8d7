package inv.feature.feed.composite.impl.presentation.renderer

import app.calsalin.CompositeSectionInfo
import app.cells.BindableItem
import app.cells.Cell
import app.cells.HeaderedItemList
import app.cells.SingleCellGroup
import app.cells.events.CellEventArgs
import app.feed.analytics2.FeedAnalyticsTracker
import app.ui.clicks.FragmentActionHandler
import inv.feature.feed.analytics.api.SectionElement
import inv.feature.feed.analytics.api.SectionType
import inv.feature.feed.composite.api.analytics.CompositeAnalyticsTracker
import inv.feature.feed.composite.api.composite.model.Label
import inv.feature.feed.composite.api.composite.model.section.ChipsContent
import inv.requkler.cell.CellContainer

/**
 * The forms that the chips section's delegate and its click handler (FragmentActionHandler kind 1)
 * call: the section's chips, its cells put into the section's container, and the chip click's
 * analytics.
 */

/** The chips are the content's items (JSON "items"). */
internal val ChipsContent.chips: List<Label>
    get() = items

internal fun HeaderedItemList.addItems(cells: List<Cell>) = addAll(cells)

/** The section's container holds one cell, the delegate's list. */
internal fun CellContainer.push(list: HeaderedItemList) = (this as SingleCellGroup).setCell(list)

/** The chip group's events go to the fragment action handler, whose kind 1 serves this delegate. */
internal fun ChipsFragmentDelegate.onUiAction(source: BindableItem<*>, action: String, data: CellEventArgs) =
    FragmentActionHandler(this, 1).onEvent(source, action, data)

/** The feed's composite tracker from the delegate's scope. */
internal val ChipsFragmentDelegate.analytics: Lazy<CompositeAnalyticsTracker>
    get() = lazy(LazyThreadSafetyMode.NONE) { scope.get<CompositeAnalyticsTracker>() }

/** The section's analytics data, with the chip names captured when the delegate was created. */
internal val ChipsFragmentDelegate.chipsSection: CompositeSectionInfo
    get() = sectionMeta

internal val CompositeSectionInfo.tags: List<String>
    get() = publicationChips

internal val CompositeAnalyticsTracker.analyticsTracker: FeedAnalyticsTracker
    get() = analytics

/** Reports a tap on the chip [chip] of a chips section that shows [tags]. */
internal fun FeedAnalyticsTracker.trackChipClick(chip: String, tags: List<String>) =
    trackElementClicked(SectionType.CHIPS, SectionElement.CONTENT, chip, null, null, emptyList(), tags, false, false, false, null)
