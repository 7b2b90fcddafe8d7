/*
 * Final stage of the favorite chain, which casts each value to a favorite click and writes its
 * newValue into the model's visibilityState; the latest event received wins and nothing is
 * forwarded further.
 */
package inv.feature.feed.composite.impl.presentation.renderer

import app.events.click.ClickEvent
import app.feed.sections2.PublicationPreviewViewModel as PublicationPreviewDelegateViewModel
import kotlinx.coroutines.flow.FlowCollector

class FavoriteStateCollector<T>(private val viewModel: PublicationPreviewDelegateViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val favoriteClick = value as ClickEvent.FavoriteClick
        viewModel.visibilityState.value = favoriteClick.newValue
    }
}
