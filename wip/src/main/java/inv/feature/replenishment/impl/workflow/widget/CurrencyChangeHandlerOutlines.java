package inv.feature.replenishment.impl.workflow.widget;

import app.efs.binding.EventOrResourceMatcher;
import app.efs.binding.ResourceSelectWidget;
import utils.CollectionUtils2;
import utils.StringUtils2;
import workflow.widget.resource.ValueSelectWidgetView;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource;

/**
 * Moved unchanged out of CurrencyChangeHandler (inv/feature/replenishment/impl/workflow/widget/CurrencyChangeHandler.java): the cases of its switch whose constructing call
 * sites wait outside the build. They go back into that switch when their callers join the build.
 */
final class CurrencyChangeHandlerOutlines {
    public void dispatch(Object obj, Object obj2) {
        switch (this.kind) {
            // case default
            default:
                ValueSelectWidgetView valueSelectWidgetView = (ValueSelectWidgetView) this.receiver;
                List items = (List) this.argument;
                // For other kinds, the third constructor argument must be both a
                // RawCurrencyProtocol and a ResourceSelectWidget.
                ResourceSelectWidget resourceSelectWidget = (ResourceSelectWidget) this.currencyProtocol;
                valueSelectWidgetView.getClass();
                String str2 = (String) obj;
                String str3 = (String) obj2;
                // Reset also runs when the value is empty or items is empty, not only when no
                // resource matches.
                if (StringUtils2.isNotEmpty(str3) && !CollectionUtils2.isEmpty(items)) {
                    EfsResource efsResource = (EfsResource) CollectionUtils2.find(items, new EventOrResourceMatcher(str3, 1));
                    if (efsResource != null) {
                        // Title, icon, resource and balance are rebound together, so a match
                        // leaves no field from the previous resource.
                        valueSelectWidgetView.viewHolder.setTitle(resourceSelectWidget.titleValue.get());
                        valueSelectWidgetView.bindIcon(efsResource, resourceSelectWidget.iconPosition, resourceSelectWidget.resolveIcon());
                        valueSelectWidgetView.viewHolder.bindResource(efsResource);
                        valueSelectWidgetView.viewHolder.setBalance(resourceSelectWidget.formatBalance(efsResource));
                        return;
                    }
                }
                // No matching resource: fall back to the widget's defaults
                valueSelectWidgetView.resetFields(resourceSelectWidget);
                return;
        }
    }
}
