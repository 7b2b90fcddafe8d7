package inv.feature.replenishment.impl.workflow.widget;

import selectwidget.SelectWidget;
import workflow.widget.resource.ValueSelectWidgetView;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource;

/**
 * Moved unchanged out of CurrencyChangeListener (inv/feature/replenishment/impl/workflow/widget/CurrencyChangeListener.java): the cases of its switch whose constructing call
 * sites wait outside the build. They go back into that switch when their callers join the build.
 */
final class CurrencyChangeListenerOutlines {
    public void dispatch(Object obj, Object obj2) {
        switch (this.kind) {
            // case default
            default:
                ValueSelectWidgetView valueSelectWidgetView = (ValueSelectWidgetView) this.target;
                EfsResource efsResource = (EfsResource) this.extra;
                // In this branch currencyProtocol must be a SelectWidget, or the cast throws
                // ClassCastException.
                SelectWidget selectWidget = (SelectWidget) this.currencyProtocol;
                String str4 = (String) obj;
                String str5 = (String) obj2;
                valueSelectWidgetView.getClass();
                valueSelectWidgetView.bindIcon(efsResource, selectWidget.iconPosition, selectWidget.resolveIcon());
                selectWidget.resourcesByValue.get(selectWidget.selectedValue.get());
                return;
        }
    }
}
