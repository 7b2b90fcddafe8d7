package databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

/**
 * Holds the views of one cell, built by its cell from lookups it makes itself.
 */
public final class RecentQueryViewHolder implements ViewBinding {
    @NonNull
    private final HorizontalScrollView rootView;

    @NonNull
    public final ChipGroup recentQueryGroup;

    public RecentQueryViewHolder(@NonNull HorizontalScrollView rootView, @NonNull ChipGroup recentQueryGroup) {
        this.rootView = rootView;
        this.recentQueryGroup = recentQueryGroup;
    }

    @NonNull
    @Override
    public HorizontalScrollView getRoot() {
        return rootView;
    }
}
