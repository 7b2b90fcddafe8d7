/*
 * Collects favorite-state values and re-renders the section with an updated favorite copy only
 * when the value differs from the one shown, so repeated values cause no redraw.
 */
package inv.feature.feed.composite.impl.presentation.renderer

import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteCollector(
    private val logic: PublicationPreviewFragmentDelegateLogic,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        with(logic) {
            if (sectionContent.favorite.isFavorite != value) {
                val newFavorite = sectionContent.favorite.copy(isFavorite = value)
                render(sectionContent.copy(favorite = newFavorite))
            }
        }
    }
}
