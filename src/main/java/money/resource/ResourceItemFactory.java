/*
 * Supplies builders to the bottom-sheet widget provider. createWidget prefills one from an
 * EfsResource, and createDefaultWidget returns an empty one; each call creates fresh resolver and
 * formatter instances.
 */
package money.resource;

import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource;

import app.workflow.bottomsheet.EfsWidgetProvider;

public final class ResourceItemFactory implements EfsWidgetProvider {
    @Override
    public final ResourceItemBuilder createWidget(EfsResource widgetRawData) {
        return new ResourceItemBuilder(new CurrencyResolverImpl(), new PlainCurrencyFormatter(), new SafeAmountFormatter(), widgetRawData);
    }

    @Override
    public final ResourceItemBuilder createDefaultWidget() {
        return new ResourceItemBuilder(new CurrencyResolverImpl(), new PlainCurrencyFormatter(), new SafeAmountFormatter());
    }
}
