package app.workflow.presenter;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

import strings.StringUtils2;
import app.workflow.checkbox.CheckboxView;
import app.efs.checkable.CheckableFieldViewHolder;
import field.widget.ReadonlyTextFieldViewHolder;
import widget.input.InputWidgetView;
import app.widget.money.MoneyFieldView;

/**
 * The branch decides how target and newValue are cast; branch 0 is handled after the others.
 */
public final class WidgetFieldUpdater implements OnValueChanged {
    public final int branch;
    public final Object target;

    public WidgetFieldUpdater(Object target, int branch) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public void onChanged(Object oldValue, Object newValue) {
        if (branch != 0) {
            if (branch == 2) {
                // The money field's description under the field (the first commit named the
                // holder's setter setText).
                ((MoneyFieldView) target).inputView.setDescription((String) newValue);
            } else if (branch == 1) {
                CheckboxView checkboxView = (CheckboxView) target;
                String str = (String) oldValue;
                String str2 = (String) newValue;
                // Throws NullPointerException here if target is null.
                checkboxView.getClass();
                // A hint that is null or has no text leaves the previous hint in place.
                if (!(str2 == null || !StringUtils2.hasText(str2))) {
                    ((CheckableFieldViewHolder) checkboxView.getWidgetViewHolder()).setHint(str2);
                }
            } else {
                // Every branch number not handled above lands here.
                InputWidgetView inputWidgetView = (InputWidgetView) target;
                String str3 = (String) newValue;
                ((ReadonlyTextFieldViewHolder) inputWidgetView.getWidgetViewHolder()).setHintText(inputWidgetView.formatText(((ReadonlyTextFieldViewHolder) inputWidgetView.getWidgetViewHolder()).getContext(), str3));
            }
            return;
        }
        // Branches 0, 3 and 4 wait in wip (WidgetFieldUpdaterOutlines) until their targets
        // compile.
        throw new IllegalArgumentException("branch " + branch);
    }
}
