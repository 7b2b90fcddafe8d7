/*
 * Forwards a non-null value change to a read-only text field holder, writing either its divider or
 * its spacer according to the kind fixed at construction.
 */
package app.widget.money;

import field.widget.ReadonlyTextFieldViewHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

public final class DividerSpacerChangeListener implements OnNonNullValueChanged {
    public final int kind;
    public final ReadonlyTextFieldViewHolder holder;

    public DividerSpacerChangeListener(ReadonlyTextFieldViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    public final void onChanged(Object oldValue, Object newValue) {
        int kind = this.kind;
        ReadonlyTextFieldViewHolder holder = this.holder;
        // Kind 0 casts the new value to DesignDivider, and every other kind casts it to
        // DesignSpacer, so the listener must be subscribed to a value of the matching type. The
        // old value is ignored.
        switch (kind) {
            case 0:
                holder.setDivider((DesignDivider) newValue);
                return;
            default:
                holder.setSpacer((DesignSpacer) newValue);
                return;
        }
    }
}
