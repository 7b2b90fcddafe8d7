/*
 * Binding for a layout made of a single ShimmerFrameLayout, which serves both as the bound field
 * and as the root.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding implements ViewBinding {
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerBinding(@NonNull ShimmerFrameLayout shimmerLayout) {
        this.shimmerLayout = shimmerLayout;
    }
    @Override
    @NonNull
    public View getRoot() {
        return this.shimmerLayout;
    }
}
