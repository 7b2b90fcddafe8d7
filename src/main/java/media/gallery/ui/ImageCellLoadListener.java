package media.gallery.ui;

import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

import app.ui.binding8.PhotoViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

import inv.media.gallery.presentation.internal.ImageCell;

public final class ImageCellLoadListener implements ImageRequest.Listener {
    public final ImageCell cell;
    public final PhotoViewBinding holder;

    public ImageCellLoadListener( ImageCell cell, PhotoViewBinding holder) {
        this.cell = cell;
        this.holder = holder;
    }

    @Override
    public final void onStart(ImageRequest request) {}

    @Override
    public final void onCancel(ImageRequest request) {}

    /**
     * Only this callback has an effect. It reports the holder's thumbnail view to the cell as
     * "IMAGE_LOADED"; the other callbacks do nothing.
     */
    @Override
    public final void onSuccess(ImageRequest request, SuccessResult result) {
        PhotoView var10000 = this.holder.thumbnailView;
        this.cell.onLegacyClick(var10000, "IMAGE_LOADED");
    }

    @Override
    public final void onError(ImageRequest request, ErrorResult result) {}
}
