/*
 * Wraps a single card view as a view binding and returns that same card as the root.
 */
package app.viewbinding;

import android.view.View;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardFrameBinding implements ViewBinding {
    public final CardView card;

    public CardFrameBinding(CardView card) {
        this.card = card;
    }

    @Override
    public View getRoot() {
        return this.card;
    }
}
