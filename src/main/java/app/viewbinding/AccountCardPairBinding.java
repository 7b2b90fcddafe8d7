/*
 * Groups two account card views into one view binding whose root is the first card, so the second
 * card is reachable only through its field.
 */
package app.viewbinding;

import android.view.View;

import inv.design.components.card.DesignAccountCardView;

import androidx.viewbinding.ViewBinding;

public final class AccountCardPairBinding implements ViewBinding {
    public final DesignAccountCardView firstCard;
    public final DesignAccountCardView secondCard;

    public AccountCardPairBinding(DesignAccountCardView firstCard, DesignAccountCardView secondCard) {
        this.firstCard = firstCard;
        this.secondCard = secondCard;
    }

    @Override
    public View getRoot() {
        return this.firstCard;
    }
}
