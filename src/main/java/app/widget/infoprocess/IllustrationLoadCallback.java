/*
 * Puts an image-load result into a ProcessFieldViewHolder's info field: a loaded bitmap is shown
 * as a drawable, and both the start of a load and a failure show the holder's placeholder. The
 * holder's initView must have run first, because infoField and rootView are set only there.
 */
package app.widget.infoprocess;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.annotation.NonNull;

import app.image2.ImageCallback;

import ru.pellalor.nova.components.readonly.DesignInfoProcessField;

public final class IllustrationLoadCallback implements ImageCallback {
    public final ProcessFieldViewHolder holder;

    public IllustrationLoadCallback(ProcessFieldViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override // app.image2.ImageCallback
    public final void onBitmapLoaded(@NonNull Bitmap image) {
        DesignInfoProcessField info = this.holder.infoField;
        View view = this.holder.rootView;
        // Building the drawable with the root view's resources gives it the display density, so
        // the bitmap is scaled like other resources.
        BitmapDrawable bDrawable = new BitmapDrawable(view.getResources(), image);
        info.setIllustrationImage(bDrawable);
    }

    @Override // app.image2.ImageCallback
    public final void onBitmapFailed() {
        this.holder.infoField.setIllustrationImage(this.holder.placeholderRes);
    }

    @Override // app.image2.ImageCallback
    public final void onPrepareLoad() {
        this.holder.infoField.setIllustrationImage(this.holder.placeholderRes);
    }
}
