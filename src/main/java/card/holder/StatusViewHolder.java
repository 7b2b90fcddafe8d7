package card.holder;

import android.view.View;

import app.recycler.BaseViewHolder;

import app.singletons.StatusItem;

/**
 * Adds no state or binding of its own to the base holder.
 */
public final class StatusViewHolder extends BaseViewHolder<StatusItem> {

    public StatusViewHolder(View itemView) {
        super(itemView);
    }
}
