package media.gallery.ui;

import request.f_2;
import request.n_2;

import inv.media.gallery.presentation.internal.IndicatorCell;

public final class IndicatorLoadListener implements f_2.b_2 {
    public final IndicatorCell cell;

    public IndicatorLoadListener( IndicatorCell cell) {
        this.cell = cell;
    }

    @Override
    public final void a(f_2 request) {}

    @Override
    public final void b(f_2 request) {}

    /**
     * Only this callback has an effect. Nothing here clears the flag, so it stays true afterwards.
     */
    @Override
    public final void c(f_2 request, n_2 result) {
        this.cell.imageLoaded = true;
    }

    @Override
    public final void d(f_2 request, c6.d_2 result) {}
}
