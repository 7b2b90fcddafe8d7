package app.workflow.presenter;

import app.widget.input.NumericWidgetPresenter;
import ru.pellalor.nova.components.editable.DesignExpandableField;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;

/**
 * Moved unchanged out of ChangeDispatcher.onChanged (app/workflow/presenter/ChangeDispatcher.java):
 * the default branch (NumericWidgetPresenter), whose target waits outside the build, so that the
 * class could join it; until then any other branch does nothing. It goes back into that switch when
 * its class compiles. Branches 1 to 4 are back since sessions 23 and 24, and branch 0 (the
 * expandable field's state, ExpandableWidgetView) since session 25, calling the field's
 * toggleExpanded.
 */
final class ChangeDispatcherOutlines {

    public final void onChanged(Object oldValue, Object newValue) {
        int branch = this.branch;
        Object target = this.target;
        switch (branch) {
            // Any branch other than 0 to 4 lands here and is treated as the numeric widget case.
            default: {
                NumericWidgetPresenter presenter = (NumericWidgetPresenter) target;
                String text = presenter.formatValue((Integer) newValue);
                presenter.textValue.update(text);
                return;
            }
        }
    }
}
