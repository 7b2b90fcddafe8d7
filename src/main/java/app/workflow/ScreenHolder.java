/*
 * Pairs a workflow screen with its callback event: a mutable holder, plus an immutable
 * ScreenHolderImpl that fixes both values at construction and implements ScreenAction.
 */
package app.workflow;

import ru.melrano.mobile.core.efs.workflow2.models.data.Screen;

import ru.melrano.mobile.core.efs.workflow2.models.data.EventData;

public final class ScreenHolder {
    public Screen screen;
    public EventData callback;

    public static final class ScreenHolderImpl implements ScreenAction {
        public final Screen screen;
        public final EventData callback;

        public ScreenHolderImpl(Screen screen, EventData callback) {
            this.screen = screen;
            this.callback = callback;
        }
    }
}
