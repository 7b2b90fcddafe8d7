/*
 * Re-applies the checkbox widget's current divider to a CheckboxView's view holder whenever the
 * observed value changes. It ignores the values passed in and reads the divider fresh from the
 * widget.
 */
package app.workflow.checkbox;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;

public final class DividerSyncListener implements OnNonNullValueChanged {
    public final CheckboxView handler;
    public final CheckboxFieldWidget widget;

    public DividerSyncListener(CheckboxView handler, CheckboxFieldWidget widget) {
        this.handler = handler;
        this.widget = widget;
    }

    @Override
    public final void onChanged(Object oldValue, Object newValue) {
        CheckboxView handler = this.handler;
        CheckboxView.applyDivider(this.widget.divider.get(), handler.viewHolder);
    }
}
