/*
 * Collects favorite clicks from the interactor's events whose publicationId matches the view
 * model's title, and TitleFavoriteStateCollector writes each click's new value into loadingState.
 */
package inv.feature.feed.composite.impl.presentation.renderer

import app.events.click.ClickEvent
import app.feed.sections2.PublicationTitleViewModel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Подписывается на взаимодействие с кнопкой любимого для этой публикации.
 */
internal suspend fun initFavoriteSubscription(viewModel: PublicationTitleViewModel) {
    // Suspends until the events flow ends or the calling coroutine is cancelled.
    viewModel
        .interactor
        .events
        .filterIsInstance<ClickEvent.FavoriteClick>()
        .filter { it.publicationId == viewModel.title }
        .collect(
            collector = TitleFavoriteStateCollector(
                viewModel = viewModel,
            ),
        )
}
