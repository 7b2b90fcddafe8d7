package databinding;


import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import inv.design.view.errors.DesignErrorWithButtonView;

/**
 * Holds the views of one cell, built by its cell from lookups it makes itself.
 */
public final class SearchErrorViewHolder implements ViewBinding {
    @NonNull
    private final DesignErrorWithButtonView rootView;

    @NonNull
    public final DesignErrorWithButtonView errorView;

    public SearchErrorViewHolder(@NonNull DesignErrorWithButtonView rootView, @NonNull DesignErrorWithButtonView errorView) {
        this.rootView = rootView;
        this.errorView = errorView;
    }

    @NonNull
    @Override
    public DesignErrorWithButtonView getRoot() {
        return rootView;
    }
}
