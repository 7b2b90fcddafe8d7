/*
 * Puts the drawable from a finished Coil image request into the icon of a topic-link item binding.
 */
package app.image;

import databinding.ItemTopicLinkBinding;

import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

public final class ImageDrawableListener implements ImageRequest.Listener {
    public final ItemTopicLinkBinding binding;

    public ImageDrawableListener(ItemTopicLinkBinding imageBinding) {
        this.binding = imageBinding;
    }

    /**
     * Start, cancel and error do nothing, so after a failure the icon keeps whatever drawable it
     * already had.
     */
    @Override
    public final void onStart(ImageRequest request) {
    }

    @Override
    public final void onCancel(ImageRequest request) {
    }

    // Shows the loaded drawable in the bound image view
    @Override
    public final void onSuccess(ImageRequest request, SuccessResult result) {
        this.binding.icon.setImageDrawable(result.getDrawable());
    }

    @Override
    public final void onError(ImageRequest request, ErrorResult error) {
    }
}
