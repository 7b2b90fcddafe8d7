package app.stoploss.ui;

import app.history.EmptyViewState;

import android.widget.LinearLayout;

import app.recycler.BaseViewHolder;

import app.messages.ClientMessageBinding;

public final class StoplossHeaderHolder extends BaseViewHolder<EmptyViewState> {
    public static final int VIEW_TYPE = 0;

    public StoplossHeaderHolder(ClientMessageBinding clientMessageBinding) {
        // rootLayout must be a LinearLayout, or a ClassCastException is thrown.
        super((LinearLayout) clientMessageBinding.rootLayout);
    }
}
