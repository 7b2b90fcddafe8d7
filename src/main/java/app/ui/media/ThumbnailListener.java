package app.ui.media;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.ThumbnailItemBinding;

import app.result.ErrorResult;
import request.ImageRequest;
import request.SuccessResult;

/**
 * Success shows the image in the secondary binding. Error hides the primary binding. Neither
 * callback restores the other view.
 */
public final class ThumbnailListener implements ImageRequest.ImageRequestListener {
    public final ThumbnailItemBinding primaryBinding;
    public final ThumbnailItemBinding secondaryBinding;

    public ThumbnailListener(ThumbnailItemBinding primaryBinding, ThumbnailItemBinding secondaryBinding) {
        this.primaryBinding = primaryBinding;
        this.secondaryBinding = secondaryBinding;
    }

    @Override
    public void onStart(@NonNull ImageRequest request) {}

    @Override
    public void onCancel(@NonNull ImageRequest request) {}

    @Override
    public void onSuccess(@NonNull ImageRequest request, @NonNull SuccessResult result) {
        // The view is made visible before the drawable is set, so a previously hidden view shows
        // the result.
        secondaryBinding.imageView.setVisibility(View.VISIBLE);
        secondaryBinding.imageView.setImageDrawable(result.drawable);
    }

    @Override
    public void onError(@NonNull ImageRequest request, @NonNull ErrorResult result) {
        primaryBinding.imageView.setVisibility(View.GONE);
    }
}
