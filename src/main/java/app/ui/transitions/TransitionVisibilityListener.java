/*
 * Listens to a Coil image request and hides one divider on each of two item holders as the request
 * progresses. The first divider goes when loading begins, and the second only after a successful
 * load.
 */
package app.ui.transitions;

import android.view.View;

import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

import app.ui.binding2.ItemHolder;

/** Hides the divider of {@link #firstView} in {@link #onStart} and the divider of {@link #secondView} in {@link #onSuccess}. */
public final class TransitionVisibilityListener implements ImageRequest.Listener {
    public final ItemHolder firstView;
    public final ItemHolder secondView;

    public TransitionVisibilityListener(ItemHolder firstView, ItemHolder secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final void onStart(ImageRequest request) {
        firstView.divider.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(ImageRequest request, SuccessResult result) {
        secondView.divider.setVisibility(View.GONE);
    }

    @Override
    public final void onError(ImageRequest request, ErrorResult result) {}

    @Override
    public final void onCancel(ImageRequest request) {}
}
