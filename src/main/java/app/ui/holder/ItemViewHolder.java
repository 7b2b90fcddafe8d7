/*
 * A list view holder for EmptyViewState items; it adds nothing beyond passing its item view up to
 * the base class.
 */
package app.ui.holder;

import android.view.View;

import app.recycler.BaseViewHolder;
import app.portfolio.state.EmptyViewState;

public final class ItemViewHolder extends BaseViewHolder<EmptyViewState> {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
