/*
 * Reacts to a story dislike toggle: a dislike first hides the banner if it is visible and tracks a
 * close, then a hide or a view is tracked by the flag, and last a dislike or undislike event is
 * sent for the story.
 */
package inv.feature.stories.impl.presentation.fragment

import inv.feature.sbercmsservice.api.domain.models.Place
import app.draralia.PromoBannerViewModel2

internal class DislikeAction(
    private val viewModel: PromoBannerViewModel2,
    private val storyId: String?,
    private val position: Int
) : Function1<Boolean, Unit> {

    override fun invoke(dislike: Boolean) {
        if (dislike && viewModel.visible.value == true) {
            viewModel.visible.value = false
            viewModel.storiesInteractor.trackPlaceClose(Place.fromValue(viewModel.query))
        }
        dislike
            .let {
                if (it) {
                    viewModel.storiesInteractor.trackPlaceHide(Place.fromValue(viewModel.query))
                } else {
                    viewModel.storiesInteractor.trackPlaceView(Place.fromValue(viewModel.query))
                }
            }
        val method: (String, Int, Int) -> Unit =
            if (dislike) DislikeStorySender(viewModel.feedInteractor) else UndislikeStorySender(viewModel.feedInteractor)
        viewModel.ids?.campaignId
            ?.let { campaignId ->
                storyId?.let {
                    // Position is sent one-based (0 becomes 1); nothing is sent when the campaign
                    // id or the story id is null.
                    method(it, campaignId.toInt(), position + 1)
                }
            }
    }
}
