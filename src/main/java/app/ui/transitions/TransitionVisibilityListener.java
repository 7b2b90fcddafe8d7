package app.ui.transitions;

import android.view.View;

import request.d_2;
import request.f_2;
import request.n_2;

import app.ui.binding2.ItemHolder;

/** Hides the view of {@link #firstView} in {@link #a} and the view of {@link #secondView} in {@link #d}. */
public final class TransitionVisibilityListener implements f_2.b_2 {
    public final ItemHolder firstView;
    public final ItemHolder secondView;

    public TransitionVisibilityListener(ItemHolder firstView, ItemHolder secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final void a(f_2 request) {
        // GONE also removes the view from layout; this listener never makes either view visible
        // again, so restoring it is left to the caller.
        firstView.view.setVisibility(View.GONE);
    }

    @Override
    public final void d(f_2 request, d_2 result) {
        secondView.view.setVisibility(View.GONE);
    }

    /**
     * The remaining callbacks leave both views as they are.
     */
    @Override
    public final void c(f_2 request, n_2 result) {}

    @Override
    public final void b(f_2 request) {}
}
