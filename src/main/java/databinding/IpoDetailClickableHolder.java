package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import ru.pellalor.nova.components.readonly.DesignSimpleTextField;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one cell, built by its cell from lookups it makes itself.
 */
public final class IpoDetailClickableHolder implements ViewBinding {
    @NonNull
    private final DesignSimpleTextField rootView;

    public IpoDetailClickableHolder(@NonNull DesignSimpleTextField rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public DesignSimpleTextField getRoot() {
        return rootView;
    }
}
