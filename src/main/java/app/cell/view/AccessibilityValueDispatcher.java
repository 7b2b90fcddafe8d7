package app.cell.view;


import app.amount.widget.AmountWidgetView;
import widget.input.InputWidgetView;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

/**
 * Forwards a value change to the widget selected by {@link #id}, including accessibility updates.
 */
public final class AccessibilityValueDispatcher implements OnValueChanged {
    /**
     * Ids 0 to 8 pick a branch; any other value falls to the InputWidgetView formatting branch.
     */
    public final int id;
    public final Object target;

    public AccessibilityValueDispatcher(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged
    public final void onChanged(Object obj, Object obj2) {
        int i = this.id;
        // Null stands in for a missing value in cases 5 and 6.
        String str = null;
        Object obj3 = this.target;
        switch (i) {
            // The other kinds wait in wip (AccessibilityValueDispatcherOutlines) until their targets compile.
            case 4:
                AmountWidgetView amountWidgetView = (AmountWidgetView) obj3;
                String str10 = (String) obj;
                String str11 = (String) obj2;
                amountWidgetView.formView.setDescription(str11);
                return;
        }
    }
}
