/*
 * Coil image-request listener that sets the indicator cell's imageLoaded flag once a load
 * succeeds.
 */
package media.gallery.ui;

import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

import inv.media.gallery.presentation.internal.IndicatorCell;

public final class IndicatorLoadListener implements ImageRequest.Listener {
    public final IndicatorCell cell;

    public IndicatorLoadListener( IndicatorCell cell) {
        this.cell = cell;
    }

    @Override
    public final void onStart(ImageRequest request) {}

    @Override
    public final void onCancel(ImageRequest request) {}

    /**
     * Start, cancel and error leave the flag as it is, so a failed or cancelled load never sets
     * it; nothing here sets it back to false.
     */
    @Override
    public final void onSuccess(ImageRequest request, SuccessResult result) {
        this.cell.imageLoaded = true;
    }

    @Override
    public final void onError(ImageRequest request, ErrorResult result) {}
}
