/*
 * Hands a favorite click to the view model's interactor, then reports the click's new value
 * together with the params to analytics.
 */
package inv.feature.feed.composite.impl.presentation.renderer

import app.events.click.ClickEvent
import app.feed.sections2.PublicationTitleViewModel

/**
 * Взаимодействие с кнопкой любимого, затем отправка аналитики.
 */
internal suspend fun onFavoriteClick(
    viewModel: PublicationTitleViewModel,
    event: ClickEvent.FavoriteClick,
) {
    viewModel.interactor.onFavoriteClick(
        event = event,
    )
    // Runs only after the suspending interactor call has returned.
    viewModel.analytics.trackSectionVisible(
        event.newValue,
        viewModel.params,
    )
}
