/*
 * View binding around a single ShimmerFrameLayout; the shimmer field and the root returned by
 * getRoot are the same object.
 */
package ex.binding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerPlaceholderBinding implements androidx.viewbinding.ViewBinding {
    public final ShimmerFrameLayout shimmer;

    public ShimmerPlaceholderBinding(ShimmerFrameLayout shimmer) {
        this.shimmer = shimmer;
    }

    @Override
    public View getRoot() {
        return this.shimmer;
    }
}
