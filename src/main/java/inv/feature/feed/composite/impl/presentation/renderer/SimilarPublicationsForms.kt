package inv.feature.feed.composite.impl.presentation.renderer

import app.cells.BindableItem
import app.cells.Cell
import app.cells.HeaderedItemList
import app.cells.SingleCellGroup
import app.cells.events.CellEventArgs
import app.ui.clicks.FragmentActionHandler
import cellgroups.CellGroups
import inv.feature.feed.composite.api.composite.model.section.PublicationPreviewSectionContent
import inv.feature.feed.composite.api.composite.model.section.SimilarPublicationsContent
import inv.feature.feed.composite.api.composite.model.section.SimilarPublicationsSection
import inv.requkler.cell.CellContainer

/**
 * The forms that SimilarPublicationsFragmentDelegate calls: the section's publications, its list
 * of groups shown in the section's container, and its list's events handed to their handler.
 */

/** The section's content is its data (JSON "content"). */
internal val SimilarPublicationsSection.content: SimilarPublicationsContent
    get() = data

/** The publications are the content's similarPublications. */
internal val SimilarPublicationsContent.publications: List<PublicationPreviewSectionContent>
    get() = similarPublications

/** Appends [cell] (a publication's group) after the list's content. */
internal fun CellGroups.append(group: HeaderedItemList, cell: Cell) = add(group, cell)

/** The section's container holds one cell, the delegate's list. */
internal fun CellContainer.setGroup(list: HeaderedItemList) = (this as SingleCellGroup).setCell(list)

/** The section's cell events go to the fragment action handler, whose kind 2 serves this delegate. */
internal fun SimilarPublicationsFragmentDelegate.onUiAction(source: BindableItem<*>, action: String, data: CellEventArgs) =
    FragmentActionHandler(this, 2).onEvent(source, action, data)
