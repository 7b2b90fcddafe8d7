/*
 * View binding whose root is one MaterialCardView; getRoot returns the same object that is held in
 * the field card.
 */
package ex.binding;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

public final class CardBinding implements androidx.viewbinding.ViewBinding {
    public final MaterialCardView card;

    public CardBinding(MaterialCardView card) {
        this.card = card;
    }

    @Override
    public View getRoot() {
        return this.card;
    }
}
