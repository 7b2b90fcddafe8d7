package inv.feature.feed.composite.impl.presentation.renderer

import androidx.lifecycle.viewModelScope
import app.events.click.ClickEvent
import app.feed.sections2.PublicationPreviewViewModel
import inv.feature.feed.composite.api.composite.model.ReactionsToolbar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The publication preview view model's actions that its section delegate calls: the favorite and
 * reaction clicks, and the subscriptions that keep the favorite and the reactions toolbar of this
 * publication up to date.
 */

/** The favorite state of this publication, once it is set. */
internal val PublicationPreviewViewModel.isFavorite: Flow<Boolean>
    get() = visibility

/** Toggles the reaction, then tracks it. */
internal fun PublicationPreviewViewModel.onReactionClick(event: ClickEvent.ReactionClick) {
    viewModelScope.launch { ReactionClickHandler(this@onReactionClick, event).execute() }
}

/** Toggles the favorite, then tracks it. */
internal fun PublicationPreviewViewModel.onFavoriteClick(event: ClickEvent.FavoriteClick) {
    viewModelScope.launch { FavoriteClickHandler(this@onFavoriteClick, event).execute() }
}

/**
 * Sets the favorite state shown; the first call also starts following this publication's favorite
 * events, so a section attached again does not subscribe twice.
 */
internal fun PublicationPreviewViewModel.initFavoriteSubscription(isFavorite: Boolean) {
    val subscribed = visibilityState.value != null
    visibilityState.value = isFavorite
    if (!subscribed) {
        viewModelScope.launch { FavoriteSubscription(this@initFavoriteSubscription).collectFavorites() }
    }
}

/**
 * Sets the reactions toolbar shown; the first call also starts following this publication's
 * reaction events.
 */
internal fun PublicationPreviewViewModel.initReactionSubscription(toolbar: ReactionsToolbar) {
    val subscribed = toolbarState.value != null
    toolbarState.value = toolbar
    if (!subscribed) {
        viewModelScope.launch { ReactionSubscription(this@initReactionSubscription).collectReactions() }
    }
}
