package databinding;


import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import inv.design.view.errors.DesignErrorWithButtonView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one cell, built by its cell from lookups it makes itself.
 */
public final class SearchErrorViewHolder implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DesignErrorWithButtonView errorView;

    public SearchErrorViewHolder(@NonNull ConstraintLayout rootView, @NonNull DesignErrorWithButtonView errorView) {
        this.rootView = rootView;
        this.errorView = errorView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
