/*
 * Holder for a single DesignCardC1: the item view is the card itself, passed twice to a
 * MixedViewBinding. bindItem ignores its item and attaches a ScreenClickListener built with this
 * holder and 16.
 */
package card.holder;

import android.view.View;

import app.clicks.ScreenClickListener;

import app.binding.views.MixedViewBinding;

import app.recycler.BaseViewHolder;

import app.feature.singletons.EmptyFeatureOne;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.pellalor.nova.components.cards.DesignCardC1;

public final class SimpleCardViewHolder extends BaseViewHolder<EmptyFeatureOne> {

    public final MixedViewBinding binding;
    public final Function0<Unit> onClickAction;

    public SimpleCardViewHolder(View itemView, Function0<Unit> onClickAction) {
        super(itemView);
        this.onClickAction = onClickAction;

        // itemView must be a DesignCardC1, or the cast throws ClassCastException.
        DesignCardC1 card = (DesignCardC1) itemView;
        binding = new MixedViewBinding(
            card,
            card,
            1
        );
    }

    @Override
    public void bindItem(EmptyFeatureOne item) {
        ((DesignCardC1) binding.extraView).setOnClickListener(
            new ScreenClickListener(this, 16)
        );
    }
}
