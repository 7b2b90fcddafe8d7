/*
 * Relays a checkable field change to a filter view holder's onCheckedChange callback, passing the
 * bound FilteringSwitchItemState's filter type and the new checked state; host and item are stored
 * untyped and cast only when the event arrives.
 */
package app.help.presentation;

import market.FilteringSwitchItemState;
import market.filters.ui.CheckableFilterViewHolder;

import ru.pellalor.nova.components.editable.DesignCheckableField;

public final class CheckChangeListener implements DesignCheckableField.CheckChangeListener {
    public final int type;
    public final Object host;
    public final Object item;

    public CheckChangeListener(int type, Object host, Object item) {
        this.type = type;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(int i, boolean checked) {
        int type = this.type;
        Object host = this.host;
        Object item = this.item;
        // 0: chat switch of the help chat settings dialog; otherwise a filter switch item
        switch (type) {
            // With only a default branch, every type value lands here, so host must be a
            // CheckableFilterViewHolder and item a FilteringSwitchItemState, or the casts throw
            // ClassCastException.
            default: {
                CheckableFilterViewHolder viewHolder = (CheckableFilterViewHolder) host;
                FilteringSwitchItemState state = (FilteringSwitchItemState) item;
                viewHolder.onCheckedChange.invoke(state.filterType, checked);
                return;
            }
        }
    }
}
