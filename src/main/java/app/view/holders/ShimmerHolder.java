/*
 * Wraps one ShimmerFrameLayout as a ViewBinding. The layout is both the held field and the root
 * view returned by getRoot.
 */
package app.view.holders;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerHolder
    implements ViewBinding {

    public final ShimmerFrameLayout shimmer;

    public ShimmerHolder(ShimmerFrameLayout shimmer) {
        this.shimmer = shimmer;
    }

    @Override
    public View getRoot() {
        return shimmer;
    }

}
