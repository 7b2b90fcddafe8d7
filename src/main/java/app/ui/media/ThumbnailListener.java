/*
 * Coil listener over two plain ImageViews. On success it shows secondaryBinding and puts the
 * loaded drawable in it; on error it hides primaryBinding. Neither callback touches the other
 * view.
 */
package app.ui.media;

import android.view.View;

import androidx.annotation.NonNull;

import android.widget.ImageView;

import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

public final class ThumbnailListener implements ImageRequest.Listener {
    public final ImageView primaryBinding;
    public final ImageView secondaryBinding;

    public ThumbnailListener(ImageView primaryBinding, ImageView secondaryBinding) {
        this.primaryBinding = primaryBinding;
        this.secondaryBinding = secondaryBinding;
    }

    @Override
    public void onStart(@NonNull ImageRequest request) {}

    @Override
    public void onCancel(@NonNull ImageRequest request) {}

    @Override
    public void onSuccess(@NonNull ImageRequest request, @NonNull SuccessResult result) {
        secondaryBinding.setVisibility(View.VISIBLE);
        secondaryBinding.setImageDrawable(result.getDrawable());
    }

    @Override
    public void onError(@NonNull ImageRequest request, @NonNull ErrorResult result) {
        // GONE also removes the view from layout, so it takes no space.
        primaryBinding.setVisibility(View.GONE);
    }
}
