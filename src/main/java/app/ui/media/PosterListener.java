/*
 * Coil listener over two PosterItemBinding views. On success it reveals the secondary binding's
 * image and fills it; on error it hides the primary binding's image. Neither callback touches the
 * other binding, and nothing here makes the primary image visible again.
 */
package app.ui.media;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.PosterItemBinding;

import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

public final class PosterListener implements ImageRequest.Listener {
    public final PosterItemBinding primaryBinding;
    public final PosterItemBinding secondaryBinding;

    public PosterListener(PosterItemBinding primaryBinding, PosterItemBinding secondaryBinding) {
        this.primaryBinding = primaryBinding;
        this.secondaryBinding = secondaryBinding;
    }

    @Override
    public void onStart(@NonNull ImageRequest request) {}

    @Override
    public void onCancel(@NonNull ImageRequest request) {}

    @Override
    public void onSuccess(@NonNull ImageRequest request, @NonNull SuccessResult result) {
        // Made visible before the drawable is set, so a view left hidden by an earlier state shows
        // the new image.
        secondaryBinding.imageView.setVisibility(View.VISIBLE);
        secondaryBinding.imageView.setImageDrawable(result.getDrawable());
    }

    @Override
    public void onError(@NonNull ImageRequest request, @NonNull ErrorResult result) {
        // GONE also removes the view from layout, so it takes no space.
        primaryBinding.imageView.setVisibility(View.GONE);
    }
}
