/*
 * Applies a changed non-null value to a read-only text row, choosing what to do by the type code
 * given at construction. Code 0 treats the value as a divider, and any other code treats it as an
 * icon.
 */
package app.amount.widget;

import androidx.annotation.NonNull;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;
import field.widget.ReadonlyTextFieldViewHolder;
import style.field.IconConfig;

public final class DividerIconListener implements OnNonNullValueChanged {

    public final int type;

    public final ReadonlyTextFieldViewHolder holder;

    public DividerIconListener(ReadonlyTextFieldViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public void onChanged(@NonNull Object oldValue, @NonNull Object newValue) {
        // The value's class must match the type code, because a value of the other kind makes the
        // cast throw ClassCastException.
        switch (type) {
            case 0:
                holder.setDivider((DesignDivider) newValue);
                return;
            case 1:
                holder.setIcon((IconConfig) newValue);
                return;
            // Unknown codes are handled the same way as code 1.
            default:
                holder.setIcon((IconConfig) newValue);
                return;
        }
    }
}
