package inv.feature.feed.composite.impl.presentation.renderer

import androidx.lifecycle.viewModelScope
import app.cells.Cell
import app.events.click.ClickEvent
import app.feed.analytics2.FeedAnalyticsTracker
import app.feed.sections2.PublicationTitleViewModel
import inv.feature.feed.analytics.api.ScreenType
import inv.feature.feed.analytics.api.SectionType
import inv.requkler.cell.CellContainer
import kotlinx.coroutines.launch

/**
 * The publication title view model's actions that its section delegate calls: the publication it
 * shows, the favorite click and the subscription that keeps the favorite state up to date.
 */

/** The publication whose favorite events the subscription follows. */
internal var PublicationTitleViewModel.publicationId: String
    get() = title
    set(value) {
        title = value
    }

/** Toggles the favorite, then tracks it. */
internal fun PublicationTitleViewModel.onFavoriteClick(event: ClickEvent.FavoriteClick) {
    val viewModel = this
    viewModelScope.launch { onFavoriteClick(viewModel, event) }
}

/**
 * Sets the favorite state shown; the first call also starts following this publication's favorite
 * events, so a section attached again does not subscribe twice.
 */
internal fun PublicationTitleViewModel.initFavoriteSubscription(isFavorite: Boolean) {
    val subscribed = loadingState.value != null
    loadingState.value = isFavorite
    if (!subscribed) {
        val viewModel = this
        viewModelScope.launch { initFavoriteSubscription(viewModel) }
    }
}

/** Sends a click on a publication's rubric ("News Rubric Click", see trackSectionFooter). */
internal fun FeedAnalyticsTracker.trackRubricClick(
    rubricName: String,
    authorType: ScreenType,
    screenName: String?,
    type: SectionType,
) = trackSectionFooter(rubricName, authorType, screenName, type)

/** Shows [cell] as the section's cell, rebinding the one shown before (see setCell). */
internal fun CellContainer.addCell(cell: Cell, force: Boolean) = setCell(cell, force)
