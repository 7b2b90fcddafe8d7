/*
 * Adapts a card view to the view binding interface; getRoot returns exactly the card given at
 * construction.
 */
package app.viewbinding;

import android.view.View;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardViewBinding implements ViewBinding {
    public final CardView card;

    public CardViewBinding(CardView card) {
        this.card = card;
    }

    @Override
    public View getRoot() {
        return this.card;
    }
}
