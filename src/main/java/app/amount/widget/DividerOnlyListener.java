/*
 * Pushes each changed divider value onto a read-only text row. Every type code, 0 and the default
 * alike, leads to the same setDivider call.
 */
package app.amount.widget;

import androidx.annotation.NonNull;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;
import field.widget.ReadonlyTextFieldViewHolder;

public final class DividerOnlyListener implements OnNonNullValueChanged {

    public final int type;

    public final ReadonlyTextFieldViewHolder holder;

    public DividerOnlyListener(ReadonlyTextFieldViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public void onChanged(@NonNull Object oldValue, @NonNull Object newValue) {
        // newValue must be a DesignDivider, or the cast throws ClassCastException. The type code
        // does not change the outcome.
        switch (type) {
            case 0:
                holder.setDivider((DesignDivider) newValue);
                return;
            default:
                holder.setDivider((DesignDivider) newValue);
                return;
        }
    }
}
