/*
 * Binds a UsefulItem's icon color, title, subtitle and icon onto a DesignCardB1;
 * UsefulCardsViewHolder also builds one around each of its cards to reuse this binding logic.
 */
package app.ipo.list;

import android.view.View;

import app.ipo.state.UsefulItem;
import app.recycler.BaseViewHolder;
import app.ui.binding3.MultiTypeBinding;

import ru.pellalor.nova.components.cards.DesignCardB1;

public final class SingleIconCardViewHolder extends BaseViewHolder {

    public final MultiTypeBinding binding;

    public SingleIconCardViewHolder(View view) {
        super(view);
        // The view must be a DesignCardB1, passed twice to MultiTypeBinding.
        DesignCardB1 card = (DesignCardB1) view;
        binding = new MultiTypeBinding(card, card, 3);
    }

    @Override
    public final void bindItem(Object item) {

        UsefulItem content = (UsefulItem) item;

        DesignCardB1 card = (DesignCardB1) binding.secondaryView;

        card.setIconColorAttr(content.iconColorAttr);

        card.setTitleText(content.title);
        card.setSubtitleText(content.subtitle);
        card.setSingleIcon(content.icon);
    }
}
