package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the views of one cell, built by its cell from lookups it makes itself.
 */
public final class ContentPreviewShimmerViewHolder implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout rootView;

    public ContentPreviewShimmerViewHolder(@NonNull ShimmerFrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }
}
