package app.workflow;

import ru.melrano.mobile.core.efs.workflow2.models.data.Screen;

import app.screens.ScreenCallback;

public final class ScreenHolder {
    public Screen screen;
    public ScreenCallback callback;

    /**
     * Immutable screen and callback pair; the outer holder's fields can be reassigned.
     */
    public static final class ScreenHolderImpl implements ScreenAction {
        public final Screen screen;
        public final ScreenCallback callback;

        public ScreenHolderImpl(Screen screen, ScreenCallback callback) {
            this.screen = screen;
            this.callback = callback;
        }
    }
}
