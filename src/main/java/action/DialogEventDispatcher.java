package action;

import androidx.fragment.app.DialogFragment;

import event.LiveEvent;

import fragment.callbacks.DialogResultListener;

/**
 * Turns each dialog result into an OpenDialogFragment action on events; observers of events
 * perform the display.
 */
public final class DialogEventDispatcher implements DialogResultListener {
    public final LiveEvent<Action> events = new LiveEvent<>();

    @Override // fragment.callbacks.DialogResultListener
    public final void onDialogResult(DialogFragment dialogFragment, String str) {
        this.events.k(new Action.OpenDialogFragment(dialogFragment, str));
    }
}
