/*
 * View binding for a loading layout whose root is a single ShimmerFrameLayout, returned directly
 * by getRoot.
 */
package app.ui.binding3;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerLoadingBinding implements ViewBinding {
    public final ShimmerFrameLayout rootView;

    public ShimmerLoadingBinding(ShimmerFrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
