/*
 * View-binding holder whose only view is a ShimmerFrameLayout root. bind wraps an already inflated
 * view of that type.
 */
package app.portfolio.binding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerPlaceholderBinding implements ViewBinding {

    public final ShimmerFrameLayout rootView;

    public ShimmerPlaceholderBinding(ShimmerFrameLayout shimmerFrameLayout) {
        this.rootView = shimmerFrameLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /** Binds a layout whose root is the shimmer layout. */
    public static ShimmerPlaceholderBinding bind(View view) {
        // Throws ClassCastException when the view passed in is not a ShimmerFrameLayout.
        return new ShimmerPlaceholderBinding((ShimmerFrameLayout) view);
    }
}
