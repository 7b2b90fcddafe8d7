/*
 * Holds the views of a tutorial banner cell: a CardView root, a CardView field named card, the
 * image and the two texts. There is no inflate or bind; the cell passes in views it has already
 * looked up.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one cell, built by its cell from lookups it makes itself.
 */
public final class TutorialBannerHolder implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * rootView and card are separate parameters, and nothing here requires or rules out passing
     * the same CardView for both.
     */
    public TutorialBannerHolder(@NonNull CardView rootView, @NonNull CardView card, @NonNull AppCompatImageView image, @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.card = card;
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }
}
