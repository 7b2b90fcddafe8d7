package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one cell, built by its cell from lookups it makes itself.
 */
public final class IpoDetailTitleHolder implements ViewBinding {
    @NonNull
    private final DesignHeaderBasicField rootView;

    public IpoDetailTitleHolder(@NonNull DesignHeaderBasicField rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public DesignHeaderBasicField getRoot() {
        return rootView;
    }
}
