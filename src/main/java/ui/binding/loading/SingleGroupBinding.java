/*
 * Carries the views of a one-card tutorials group, including a progress line and its title, so the
 * cell can update them through fields. The card itself doubles as the root that getRoot returns.
 */
package ui.binding.loading;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * View binding for layout {@code tutorials_library_item_single_group}: the card is the root. Built
 * by the cell from the views it looks up, in this order.
 */
public final class SingleGroupBinding implements ViewBinding {
    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearProgressIndicator progressLine;

    @NonNull
    public final TextView progressTitle;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * No separate root parameter is taken: the first argument is stored as card and also returned
     * by getRoot, so the same view serves both roles. Four arguments are TextView, so their order
     * must match the fields.
     */
    public SingleGroupBinding(@NonNull CardView card, @NonNull ImageView image, @NonNull LinearProgressIndicator progressLine, @NonNull TextView progressTitle, @NonNull TextView subtitle, @NonNull TextView title) {
        this.card = card;
        this.image = image;
        this.progressLine = progressLine;
        this.progressTitle = progressTitle;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return card;
    }
}
