/*
 * Binds a layout whose root is a single ShimmerFrameLayout from the shimmer library, which getRoot
 * returns unchanged.
 */
package app.ui.binding6;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerBinding implements ViewBinding {

    public final ShimmerFrameLayout shimmer;

    public ShimmerBinding(ShimmerFrameLayout shimmerFrameLayout) {
        this.shimmer = shimmerFrameLayout;
    }

    @Override
    public final View getRoot() {
        return shimmer;
    }
}
