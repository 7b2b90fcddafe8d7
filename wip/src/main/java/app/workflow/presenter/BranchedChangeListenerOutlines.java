package app.workflow.presenter;

import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;
import ui.field.FieldWidgetView;

/**
 * Moved unchanged out of BranchedChangeListener (app/workflow/presenter/BranchedChangeListener.java): the case 2 of its switch,
 * whose target (FieldWidgetView) still waits outside the build (case 5, the money field's currency, is back). They go back into that switch when those compile.
 */
final class BranchedChangeListenerOutlines {

    void dispatch(Object oldValue, Object newValue) {
        switch (kind) {
            case 2:
                ((FieldWidgetView) this.target).viewHolder.addDivider((DesignDivider) newValue);
                break;
        }
    }
}
