/*
 * A view holder for the stop-loss list header that binds no data; it only wraps the binding's
 * layout, cast to LinearLayout.
 */
package app.stoploss.ui;

import app.history.EmptyViewState;

import android.widget.LinearLayout;

import app.recycler.BaseViewHolder;

import layout.binding.SelectableRootBinding;

public final class StoplossHeaderHolder extends BaseViewHolder<EmptyViewState> {
    public static final int VIEW_TYPE = 0;

    public StoplossHeaderHolder(SelectableRootBinding clientMessageBinding) {
        super((LinearLayout) clientMessageBinding.layout);
    }
}
