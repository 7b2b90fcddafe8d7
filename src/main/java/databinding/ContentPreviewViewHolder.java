package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import ru.pellalor.nova.components.cell.rich.DesignCellRichField;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one cell, built by its cell from lookups it makes itself.
 */
public final class ContentPreviewViewHolder implements ViewBinding {
    @NonNull
    private final DesignCellRichField rootView;

    @NonNull
    public final DesignCellRichField richField;

    public ContentPreviewViewHolder(@NonNull DesignCellRichField rootView) {
        this.rootView = rootView;
        this.richField = rootView;
    }

    @NonNull
    @Override
    public DesignCellRichField getRoot() {
        return rootView;
    }
}
