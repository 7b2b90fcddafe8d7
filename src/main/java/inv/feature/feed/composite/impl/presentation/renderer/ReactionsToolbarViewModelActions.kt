package inv.feature.feed.composite.impl.presentation.renderer

import app.calsalin.CompositeSectionInfo
import app.cells.HeaderedItemList
import app.cells.SingleCellGroup
import app.events.click.ClickEvent
import app.feed.sections2.ReactionsToolbarViewModel
import favorites.FavoriteRepository
import inv.feature.feed.composite.api.analytics.CompositeAnalyticsTracker
import inv.requkler.cell.CellContainer
import kotlinx.coroutines.flow.Flow

/**
 * The forms that the reactions toolbar's section delegate calls: its view model's repository,
 * section info and publication, the reaction click sent and tracked, and the toolbar's list put
 * into the section's container.
 */

/** The repository that sends the user's reactions and hands on their events. */
internal val ReactionsToolbarViewModel.repository: FavoriteRepository
    get() = interactor

/** The toolbar section's analytics data. */
internal var ReactionsToolbarViewModel.sectionInfo: CompositeSectionInfo
    get() = params
    set(value) {
        params = value
    }

/** The publication whose reaction events the toolbar follows. */
internal var ReactionsToolbarViewModel.publicationId: String
    get() = title
    set(value) {
        title = value
    }

/** Sends the reaction to the server, after handing it to the subscribers of events. */
internal suspend fun FavoriteRepository.sendReaction(event: ClickEvent.ReactionClick) = onReactionClick(event)

/** The user's favorite and reaction clicks, as they happen. */
internal fun FavoriteRepository.events(): Flow<ClickEvent> = events

/** Whether the click adds the reaction (true) or takes it back. */
internal val ClickEvent.ReactionClick.isSelected: Boolean
    get() = newValue

/** The type of the clicked reaction. */
internal val ClickEvent.ReactionClick.reactionId: String
    get() = reactionType

/** Reports a reaction added ([isSelected]) or taken back, of the type [reactionId]. */
internal fun CompositeAnalyticsTracker.logReaction(isSelected: Boolean, reactionId: String, sectionInfo: CompositeSectionInfo) =
    trackSectionEvent(isSelected, reactionId, sectionInfo)

/** The section's container holds one cell, the delegate's list. */
internal fun CellContainer.add(list: HeaderedItemList) = (this as SingleCellGroup).setCell(list)

/** Shows [items] in place of the list's cells, diffed against them ([force] rebinds equal cells too). */
internal fun HeaderedItemList.replaceItems(items: List<app.cells.Cell>, force: Boolean) = replaceWithDiff(items, force)
