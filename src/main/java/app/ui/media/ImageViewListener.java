/*
 * Coil request listener that routes the outcome into one of two image views. On success the loaded
 * drawable goes to resultView; on failure the request's error drawable goes to placeholderView.
 * Start and cancel are ignored.
 */
package app.ui.media;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

public final class ImageViewListener implements ImageRequest.Listener {
    public final ImageView placeholderView;
    public final ImageView resultView;

    public ImageViewListener(ImageView placeholderView, ImageView resultView) {
        this.placeholderView = placeholderView;
        this.resultView = resultView;
    }

    @Override
    public void onStart(@NonNull ImageRequest request) {/*NO-OP*/}

    @Override
    public void onCancel(@NonNull ImageRequest request) {/*NO-OP*/}

    @Override
    public void onSuccess(@NonNull ImageRequest request, @NonNull SuccessResult result) {
        resultView.setImageDrawable(result.getDrawable());
    }

    @Override
    public void onError(@NonNull ImageRequest request, @NonNull ErrorResult result) {
        // The error drawable can be null when the request set none, in which case placeholderView
        // is cleared.
        placeholderView.setImageDrawable(result.getDrawable());
    }
}
