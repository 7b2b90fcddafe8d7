/*
 * Passes each focus flag unchanged to a ChangeListener. Both mode branches make the same call, so
 * the mode has no effect on behaviour.
 */
package app.currency4;

import app.feedback.CallbackGroup;
import app.feedback.ChangeListener;

import focus.FocusCallback;

/**
 * Forwards focus changes to a ChangeListener.
 */
public final class BooleanForwardingListener implements FocusCallback {
    public final int mode;
    public final ChangeListener target;

    /**
     * The target is taken as a CallbackGroup but stored as a ChangeListener, so any listener group
     * built from several callbacks can be attached here.
     */
    public BooleanForwardingListener(CallbackGroup target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onFocusChanged(boolean value) {
        switch (mode) {
            case 0:
                target.onChanged(value);
                break;
            default:
                target.onChanged(value);
                break;
        }
    }
}
