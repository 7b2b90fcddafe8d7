/*
 * View-binding holder whose only view, a ShimmerFrameLayout, is both the stored root and the
 * result of getRoot.
 */
package app.ui.binding5;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerBinding implements ViewBinding {

    public final ShimmerFrameLayout rootView;

    public ShimmerBinding(ShimmerFrameLayout shimmerFrameLayout) {
        this.rootView = shimmerFrameLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
