/*
 * Wraps an item view for BaseViewHolder and adds no views, fields or binding logic.
 */
package card.holder;

import android.view.View;

import app.recycler.BaseViewHolder;

import app.feature.singletons.EmptyFeatureTwo;

public final class StatusViewHolder extends BaseViewHolder<EmptyFeatureTwo> {

    public StatusViewHolder(View itemView) {
        super(itemView);
    }
}
