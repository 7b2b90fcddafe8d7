/*
 * Wraps an already-found LinearLayout root and its image, footnote and title views. There is no
 * inflate or bind here, so whoever builds it must look the views up and pass them in.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one cell, built by its cell from lookups it makes itself.
 */
public final class LessonContentImageViewHolder implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView footnote;

    @NonNull
    public final TextView title;

    /**
     * Arguments come image first, then root, which differs from the field order. Footnote and
     * title share a type, so swapping them still compiles.
     */
    public LessonContentImageViewHolder(@NonNull ImageView image, @NonNull LinearLayout rootView, @NonNull TextView footnote, @NonNull TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.footnote = footnote;
        this.title = title;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
