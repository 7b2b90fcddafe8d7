/*
 * Coil target that shows a loaded drawable in one image view and, on failure, a fixed drawable
 * resource in a possibly different view; the start callback leaves both views untouched.
 */
package app.help.presentation;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import coil.target.Target;

public final class ImageLoadTarget implements Target {
    public final ImageView errorImage;
    public final int errorRes;
    public final ImageView resultImage;

    public ImageLoadTarget(ImageView errorImage, int errorRes, ImageView resultImage) {
        this.errorImage = errorImage;
        this.errorRes = errorRes;
        this.resultImage = resultImage;
    }

    @Override
    public final void onSuccess(Drawable drawable) {
        this.resultImage.setImageDrawable(drawable);
    }

    @Override
    public final void onStart(Drawable drawable) {
    }

    @Override
    public final void onError(Drawable drawable) {
        ImageView imageView = this.errorImage;
        // The drawable Coil passes on error is ignored; errorRes is resolved against the error
        // view's own context instead.
        imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), this.errorRes));
    }
}
