/*
 * Wraps one ShimmerFrameLayout that is the whole layout, so shimmerFrame and getRoot refer to the
 * same view instance.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerOnlyBinding implements ViewBinding {
    @NonNull
    public final ShimmerFrameLayout shimmerFrame;

    public ShimmerOnlyBinding(@NonNull ShimmerFrameLayout shimmerFrame) {
        this.shimmerFrame = shimmerFrame;
    }
    @Override
    @NonNull
    public View getRoot() {
        return this.shimmerFrame;
    }
}
