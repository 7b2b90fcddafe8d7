/*
 * Placeholder menu item singleton whose id is -1 and whose action is the shared DefaultAction
 * instance.
 */
package app.navigation;

import composite.CompositeContainer;
import menu.MenuItem;

public final class DefaultMenuItem extends MenuItem {
    public static final DefaultMenuItem instance = new DefaultMenuItem();
    public static final int defaultId = -1;
    public static final DefaultAction defaultAction = DefaultAction.instance;

    @Override // menu.MenuItem
    public int getId() {
        return defaultId;
    }

    @Override // menu.MenuItem
    public CompositeContainer<?> getAction() {
        return defaultAction;
    }
}
