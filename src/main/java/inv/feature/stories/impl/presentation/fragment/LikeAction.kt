/*
 * Reacts to a story like toggle: a like first collapses the banner if it is expanded and tracks a
 * view, then a share or a close is tracked by the flag, and last a like or unlike event is sent
 * for the story.
 */
package inv.feature.stories.impl.presentation.fragment

import inv.feature.sbercmsservice.api.domain.models.Place
import app.draralia.PromoBannerViewModel2

internal class LikeAction(
    private val viewModel: PromoBannerViewModel2,
    private val storyId: String?,
    private val position: Int
) : Function1<Boolean, Unit> {

    override fun invoke(like: Boolean) {
        if (like && viewModel.expanded.value == true) {
            viewModel.expanded.value = false
            viewModel.storiesInteractor.trackPlaceView(Place.fromValue(viewModel.query))
        }
        like
            .let {
                if (it) {
                    viewModel.storiesInteractor.trackPlaceShare(Place.fromValue(viewModel.query))
                } else {
                    viewModel.storiesInteractor.trackPlaceClose(Place.fromValue(viewModel.query))
                }
            }
        val method: (String, Int, Int) -> Unit =
            if (like) LikeStorySender(viewModel.feedInteractor) else UnlikeStorySender(viewModel.feedInteractor)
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
