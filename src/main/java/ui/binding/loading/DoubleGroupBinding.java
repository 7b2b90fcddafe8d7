/*
 * Carries the views of a two-card tutorials group so the cell can set the titles, the first image
 * and the subtitle through fields. getRoot returns the LinearLayout that holds both cards.
 */
package ui.binding.loading;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout {@code tutorials_library_item_double_group}. Built by the cell from the
 * views it looks up, in this order.
 */
public final class DoubleGroupBinding implements ViewBinding {
    /**
     * Private, unlike the other fields, so outside code reaches the root only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView firstCard;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final CardView secondCard;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView titleFirst;

    @NonNull
    public final TextView titleSecond;

    /**
     * Parameters follow the order the cell passes its looked-up views. Several share the CardView
     * or TextView type, so swapping two of the same type still compiles; keep call sites in this
     * order.
     */
    public DoubleGroupBinding(@NonNull LinearLayout rootView, @NonNull CardView firstCard, @NonNull ImageView imageFirst, @NonNull CardView secondCard, @NonNull TextView subtitle, @NonNull TextView titleFirst, @NonNull TextView titleSecond) {
        this.rootView = rootView;
        this.firstCard = firstCard;
        this.imageFirst = imageFirst;
        this.secondCard = secondCard;
        this.subtitle = subtitle;
        this.titleFirst = titleFirst;
        this.titleSecond = titleSecond;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
