package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.readonly.DesignLeftAndRightText;

/**
 * Holds the views of one cell, built by its cell from lookups it makes itself.
 */
public final class IpoDetailInfoFieldHolder implements ViewBinding {
    @NonNull
    private final DesignLeftAndRightText rootView;

    public IpoDetailInfoFieldHolder(@NonNull DesignLeftAndRightText rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public DesignLeftAndRightText getRoot() {
        return rootView;
    }
}
