package databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one cell, built by its cell from lookups it makes itself.
 */
public final class LessonProductButtonViewHolder implements ViewBinding {
    @NonNull
    private final Button rootView;

    @NonNull
    public final Button button;

    public LessonProductButtonViewHolder(@NonNull Button rootView, @NonNull Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    @NonNull
    @Override
    public Button getRoot() {
        return rootView;
    }
}
