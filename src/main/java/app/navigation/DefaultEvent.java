/*
 * Shared MenuEvent singleton with no members of its own, used as the default event.
 */
package app.navigation;

import menu.MenuEvent;

public final class DefaultEvent extends MenuEvent {
    public static final DefaultEvent instance = new DefaultEvent();
}
