package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import inv.design.components.cell.DesignPropertyCell;

/**
 * Holds the views of one cell, built by its cell from lookups it makes itself.
 */
public final class IpoDetailInfoPropertyFieldHolder implements ViewBinding {
    @NonNull
    private final DesignPropertyCell rootView;

    public IpoDetailInfoPropertyFieldHolder(@NonNull DesignPropertyCell rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public DesignPropertyCell getRoot() {
        return rootView;
    }
}
