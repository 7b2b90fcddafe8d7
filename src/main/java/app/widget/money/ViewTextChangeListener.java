/*
 * Forwards a text change to a read-only text field holder, showing the new text as its subtitle
 * for kind 0 and as its hint for any other kind.
 */
package app.widget.money;

import field.widget.ReadonlyTextFieldViewHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

public final class ViewTextChangeListener implements OnValueChanged {
    public final int kind;
    public final ReadonlyTextFieldViewHolder holder;

    public ViewTextChangeListener(ReadonlyTextFieldViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    public final void onChanged(Object oldValue, Object newValue) {
        int kind = this.kind;
        ReadonlyTextFieldViewHolder holder = this.holder;
        // A null new text is passed to the holder as it is. The old value plays no part, and the
        // mapping is the reverse of ReversedTextChangeListener.
        switch (kind) {
            case 0:
                String oldText = (String) oldValue;
                holder.setSubtitleText((String) newValue);
                return;
            default:
                String oldText2 = (String) oldValue;
                holder.setHintText((String) newValue);
                return;
        }
    }
}
