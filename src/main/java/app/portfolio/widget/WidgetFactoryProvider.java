/*
 * Creates one WidgetFactory together with the provider and returns that same instance from every
 * getFactory call.
 */
package app.portfolio.widget;

import app.widget4.WidgetViewHolderProvider;

public final class WidgetFactoryProvider implements WidgetViewHolderProvider {
    public final WidgetFactory factory = new WidgetFactory();

    @Override
    public final WidgetFactory getFactory() {
        return factory;
    }
}
