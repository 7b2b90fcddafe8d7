/*
 * A coroutine action that preloads the given image ids with the fragment's context, and does
 * nothing when the fragment has no context.
 */
package inv.feature.stories.impl.presentation.fragment

import inv.feature.peldeza.api.presentation.utils.preloadImages
import kotlinx.coroutines.CoroutineScope

internal class PreloadImagesAction(
    private val fragment: StoryFragment,
    private val imageIds: List<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.context?.let { context ->
            preloadImages(context, imageIds)
        }
    }
}
