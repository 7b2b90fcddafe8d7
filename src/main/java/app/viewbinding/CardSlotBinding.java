/*
 * View binding with one card view that serves as both its stored field and its root view.
 */
package app.viewbinding;

import android.view.View;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardSlotBinding implements ViewBinding {
    public final CardView card;

    public CardSlotBinding(CardView card) {
        this.card = card;
    }

    @Override
    public View getRoot() {
        return this.card;
    }
}
