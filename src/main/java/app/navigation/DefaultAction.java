/*
 * Shared MenuAction singleton with no members of its own, used as the default action.
 */
package app.navigation;

import menu.MenuAction;

public final class DefaultAction extends MenuAction {
    public static final DefaultAction instance = new DefaultAction();
}
