package inv.feature.feed.composite.impl.presentation.renderer

import app.events.click.ClickEvent
import app.feed.sections2.PublicationTitleViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Обновляет loadingState при получении события о кнопке любимого.
 */
internal class TitleFavoriteStateCollector(
    private val viewModel: PublicationTitleViewModel,
) : FlowCollector<ClickEvent.FavoriteClick> {

    /**
     * Обновить состояние кнопки любимого.
     */
    override suspend fun emit(
        value: ClickEvent.FavoriteClick,
    ) {
        // Assigns the event's new value rather than flipping the current one, so a repeated event
        // leaves the state unchanged.
        viewModel.loadingState.value = value.newValue
    }
}
