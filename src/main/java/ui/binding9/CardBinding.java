/*
 * A view binding whose root is a single card, which getRoot returns. It holds no other views.
 */
package ui.binding9;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.cards.DesignCardA4;

public final class CardBinding implements ViewBinding {

    public final DesignCardA4 card;

    public CardBinding(DesignCardA4 card) {
        this.card = card;
    }

    @Override
    public final View getRoot() {
        return this.card;
    }
}
