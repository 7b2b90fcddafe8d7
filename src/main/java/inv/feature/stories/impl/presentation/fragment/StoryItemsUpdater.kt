/*
 * Applies loaded story packs to the fragment by showing the pack that matches its current ids,
 * then updating the story view model and the shared view model.
 */
package inv.feature.stories.impl.presentation.fragment

import inv.feature.stories.api.domain.models.StoryItem
import inv.feature.stories.api.domain.models.StoryPack
import inv.feature.peldeza.api.presentation.utils.preloadImages
import inv.util.result.InvestorResult
import kotlinx.coroutines.CoroutineScope

internal class StoryItemsUpdater(
    private val result: InvestorResult<List<StoryPack>>,
    private val fragment: StoryFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The cast assumes a Success result, so any other result throws here.
        val draraLia = (result as InvestorResult.Success<List<StoryPack>>).data
        // With no pack matching the current ids, nothing is preloaded, shown or updated.
        val storyPack = draraLia.find { it.ids == fragment.currentIds } ?: return

        // Images of every story in the pack are preloaded before the pack is shown.
        preloadImages(fragment.requireContext(), storyPack.stories.map { item: StoryItem ->
            item.imageId
        })

        val ids = storyPack.ids
        fragment.showStoryPack(storyPack)
        val storyViewModel = fragment.getStoryViewModel()
        if (storyViewModel.sourcesInteractor.isAvailable()) {
            storyViewModel.availableSourcesEvent.k(null)
        } else {
            storyViewModel.unavailableSourcesEvent.k(null)
        }
        // The liked flag is passed only for a likeable pack; a null storyBehavior or likeable
        // false passes null, and disliked below follows the same rule.
        storyViewModel.liked.k(storyPack.liked.takeIf {
            storyPack.storyBehavior?.likeable == true
        })
        storyViewModel.disliked.k(storyPack.disliked.takeIf {
            storyPack.storyBehavior?.dislikeable == true
        })
        fragment.getSharedViewModel().setStoryPack(storyPack)
        fragment.getSharedViewModel().setIds(ids)
    }

}
