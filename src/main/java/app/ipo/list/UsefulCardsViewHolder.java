/*
 * Shows the useful-section footer: a header plus two DesignCardB1 cards filled from the list given
 * at construction, not from the bound item. Each card is bound by a temporary
 * SingleIconCardViewHolder and gets its own click listener, which receives this holder.
 */
package app.ipo.list;

import android.view.View;

import databinding.IpoUsefulCardsBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ipo.state.UsefulItem;
import uimodel.IpoListFooterItem;
import app.recycler.BaseViewHolder;
import app.ui.click2.ClickHandler;

import ru.pellalor.nova.components.cards.DesignCardB1;
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;
import ru.melrano.investor.R;
import toolbar.ClickDispatcher;

public final class UsefulCardsViewHolder extends BaseViewHolder {

    public final Function1<Integer, Unit> onItemClick;

    public final List<UsefulItem> items;

    public final IpoUsefulCardsBinding binding;

    public UsefulCardsViewHolder(View view, List items, Function1 onItemClick) {
        super(view);
        this.onItemClick = onItemClick;
        this.items = items;
        binding = IpoUsefulCardsBinding.bind(view);
    }

    @Override
    public final void bindItem(Object item) {

        // The footer item is only type-checked; its content is not read.
        IpoListFooterItem useful = (IpoListFooterItem) item;

        IpoUsefulCardsBinding cards = binding;

        DesignHeaderBasicField header = cards.header;
        header.setTitleText(R.string.ipo_list_useful);

        // With fewer than two items, neither card is bound or given a listener; items past index 1
        // are never shown.
        if (items.size() >= 2) {

            {
                DesignCardB1 designCardB1 = cards.firstCard;
                designCardB1.setSubtitleTextStyle(0);
                new SingleIconCardViewHolder(designCardB1).bindItem(items.get(0));
                // The two cards use different listener classes, ClickDispatcher with 19 and
                // ClickHandler with 1, and each holds a reference to this holder.
                designCardB1.setOnClickListener(new ClickDispatcher(this, 19));
            }

            {
                DesignCardB1 designCardB1 = cards.secondCard;
                designCardB1.setSubtitleTextStyle(0);
                new SingleIconCardViewHolder(designCardB1).bindItem(items.get(1));
                designCardB1.setOnClickListener(new ClickHandler(this, 1));
            }
        }
    }
}
