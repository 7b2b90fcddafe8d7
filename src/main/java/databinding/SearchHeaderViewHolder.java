package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one cell, built by its cell from lookups it makes itself.
 */
public final class SearchHeaderViewHolder implements ViewBinding {
    @NonNull
    private final DesignHeaderBasicField rootView;

    @NonNull
    public final DesignHeaderBasicField header;

    public SearchHeaderViewHolder(@NonNull DesignHeaderBasicField rootView, @NonNull DesignHeaderBasicField header) {
        this.rootView = rootView;
        this.header = header;
    }

    @NonNull
    @Override
    public DesignHeaderBasicField getRoot() {
        return rootView;
    }
}
