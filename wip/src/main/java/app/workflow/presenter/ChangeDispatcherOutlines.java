package app.workflow.presenter;

import app.widget.input.NumericWidgetPresenter;
import ru.pellalor.nova.components.editable.DesignExpandableField;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;

/**
 * Moved unchanged out of ChangeDispatcher.onChanged (app/workflow/presenter/ChangeDispatcher.java):
 * the branches other than the money field's suggestion filter (1), the select field's 3 and 4 and
 * the multiselect's 2 (back since session 24; it reopens the sheet through openSelectDialog, the
 * member that its dismiss stands for), whose target (the expandable field's toggle) waits outside
 * the build, so that the class could join it. It goes back into that switch when its class
 * compiles. The default (NumericWidgetPresenter's default minimum text, which the line named
 * textValue) is back since session 25.
 */
final class ChangeDispatcherOutlines {

    public final void onChanged(Object oldValue, Object newValue) {
        int branch = this.branch;
        Object target = this.target;
        switch (branch) {
            case 0: {
                ExpandableViewHolder holder = (ExpandableViewHolder) target;
                Boolean expandedValue = (Boolean) newValue;
                DesignExpandableField expandableField = holder.expandableField;
                // A null value counts as collapsed.
                boolean expanded = expandedValue == null ? false : expandedValue.booleanValue();
                // Переключаем только при расхождении состояния
                if (expandableField.expanded != expanded) {
                    // toggle() flips the current state, so calling it without the check above
                    // would invert a field that is already in the requested state.
                    expandableField.toggle();
                }
                return;
            }
        }
    }
}
