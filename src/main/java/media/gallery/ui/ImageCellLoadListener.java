package media.gallery.ui;

import request.f_2;
import request.n_2;

import app.ui.binding8.PhotoViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

import inv.media.gallery.presentation.internal.ImageCell;

public final class ImageCellLoadListener implements f_2.b_2 {
    public final ImageCell cell;
    public final PhotoViewBinding holder;

    public ImageCellLoadListener( ImageCell cell, PhotoViewBinding holder) {
        this.cell = cell;
        this.holder = holder;
    }

    @Override
    public final void a(f_2 request) {}

    @Override
    public final void b(f_2 request) {}

    /**
     * Only this callback has an effect. It reports the holder's thumbnail view to the cell as
     * "IMAGE_LOADED"; a, b and d do nothing.
     */
    @Override
    public final void c(f_2 request, n_2 result) {
        PhotoView var10000 = this.holder.thumbnailView;
        this.cell.notifyViewEvent(var10000, "IMAGE_LOADED");
    }

    @Override
    public final void d(f_2 request, c6.d_2 result) {}
}
