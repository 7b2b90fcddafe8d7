/*
 * Shows a DesignCardC1 banner whose title and subtitle come from two string resources fixed at
 * construction, so every bound item renders the same text. The constructor wraps the card in a
 * ProgressBinding, and bindItem reads the card back from that binding to set text, icon and
 * accessibility label.
 */
package app.ipo.list;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import app.binding.views.ProgressBinding;
import app.ipo.state.Identified;
import app.recycler.BaseViewHolder;

import ru.pellalor.nova.components.cards.DesignCardC1;
import ru.melrano.investor.R;

public class BannerViewHolder<T extends Identified> extends BaseViewHolder {

    public final ProgressBinding binding;

    public final int titleRes;
    public final int descriptionRes;
    public final View view;

    public BannerViewHolder(
            View view,
            int titleRes,
            int descriptionRes
    ) {
        super(view);
        this.view = view;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;

        // The item view must be a DesignCardC1; any other view type fails here with
        // ClassCastException.
        DesignCardC1 designCardC1 = (DesignCardC1) view;
        binding = new ProgressBinding(designCardC1, designCardC1, 3);
    }

    @Override
    public final void bindItem(Object item) {
        // Only the type is checked; nothing from the item reaches the card.
        Identified identified = (Identified) item;

        DesignCardC1 cardProgress = (DesignCardC1) binding.contentView;
        cardProgress.setTitleText(titleRes);
        cardProgress.setSubtitleText(descriptionRes);
        cardProgress.setTextComposition(DesignCardC1.CardC1TextComposition.SHORT_TITLE_LONG_SUBTITLE);
        cardProgress.setIcon(R.drawable.ds_ic_36_round_speech_bubble_question);
        // 0 is View.VISIBLE.
        cardProgress.setIconVisibility(0);
        cardProgress.setIconTintImageColor(R.attr.ds_iconBrand);

        Context context = view.getContext();
        Resources res = context.getResources();
        // The icon's content description repeats the title, resolved through the view's own
        // context.
        String string = res.getString(titleRes);

        cardProgress.setIconContentDescription(string);
    }
}
