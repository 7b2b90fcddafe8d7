package app.events5;

import app.component.ClickAction;
import app.listener.EventListener;

public final class NoOpListener implements EventListener {

    /**
     * The class holds no state, so one shared instance is enough.
     */
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public void onEvent(ClickAction event) {
        // No event is handled here; every call ends in a NullPointerException.
        throw null;
    }
}
