/*
 * Forwards a text change to a read-only text field holder, showing the new text as its hint for
 * kind 0 and as its subtitle for any other kind.
 */
package app.widget.money;

import field.widget.ReadonlyTextFieldViewHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

public final class ReversedTextChangeListener implements OnValueChanged {
    public final int kind;
    public final ReadonlyTextFieldViewHolder holder;

    public ReversedTextChangeListener(ReadonlyTextFieldViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    public final void onChanged(Object oldValue, Object newValue) {
        int kind = this.kind;
        ReadonlyTextFieldViewHolder holder = this.holder;
        // This mapping is the reverse of ViewTextChangeListener, so choosing the wrong class swaps
        // hint and subtitle. The old text is read but never used.
        switch (kind) {
            case 0:
                String oldText = (String) oldValue;
                holder.setHintText((String) newValue);
                return;
            default:
                String oldText2 = (String) oldValue;
                holder.setSubtitleText((String) newValue);
                return;
        }
    }
}
