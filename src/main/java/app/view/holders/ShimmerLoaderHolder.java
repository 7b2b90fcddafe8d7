/*
 * Wraps one ShimmerFrameLayout as a ViewBinding with that layout as its root. Its body matches
 * ShimmerHolder field for field.
 */
package app.view.holders;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerLoaderHolder
    implements ViewBinding {

    public final ShimmerFrameLayout shimmer;

    public ShimmerLoaderHolder(ShimmerFrameLayout shimmer) {
        this.shimmer = shimmer;
    }

    @Override
    public View getRoot() {
        return shimmer;
    }

}
