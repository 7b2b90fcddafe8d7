/*
 * Supplies a WidgetFactory to whoever needs one.
 */
package app.widget4;

import app.portfolio.widget.WidgetFactory;

public interface WidgetViewHolderProvider {
    WidgetFactory getFactory();
}
