/*
 * Holds a clickable card whose root view is itself the design card; binding attaches a click
 * listener to it, and the click callback passed in is stored on the holder.
 */
package cards.holders;

import android.view.View;

import app.clicks.DispatchClickListener;
import app.feature.singletons.EmptyFeatureOne;
import app.recycler.BaseViewHolder;
import app.ui.binding7.TypedRootBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.pellalor.nova.components.cards.DesignCardC1;

public final class ClickableCardViewHolder extends BaseViewHolder<EmptyFeatureOne> {

    public final TypedRootBinding binding;
    public final Function0<Unit> onCardClick;

    public ClickableCardViewHolder(View view, Function0<Unit> onCardClick) {
        super(view);
        this.onCardClick = onCardClick;
        DesignCardC1 asView = (DesignCardC1) view;
        // The root is cast to DesignCardC1 and passed as both views of the binding; a different
        // root type throws ClassCastException.
        this.binding = new TypedRootBinding(asView, asView, 0);
    }

    @Override
    public final void bindItem(EmptyFeatureOne item) {
        // The item carries no data; only the click listener is set
        ((DesignCardC1) binding.second).setOnClickListener(new DispatchClickListener(this, 13));
    }
}
