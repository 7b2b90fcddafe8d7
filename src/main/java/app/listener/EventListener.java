/*
 * Callback contract: an implementer receives a ClickAction each time an event is delivered.
 */
package app.listener;

import app.component.ClickAction;

public interface EventListener {
    void onEvent(ClickAction clickAction);
}
