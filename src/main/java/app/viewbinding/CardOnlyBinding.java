/*
 * Holds one card view and reports it as the binding root, so the card is both field and root.
 */
package app.viewbinding;

import android.view.View;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardOnlyBinding implements ViewBinding {
    public final CardView card;

    public CardOnlyBinding(CardView card) {
        this.card = card;
    }

    @Override
    public View getRoot() {
        return this.card;
    }
}
