/*
 * Forwards each dialog result callback as an Action2.OpenDialogFragment, carrying the fragment and
 * its string, through the events SingleLiveEvent to its observers.
 */
package action;

import androidx.fragment.app.DialogFragment;

import inv.core.android.livedata.SingleLiveEvent;

import fragment.callbacks.DialogResultListener;

public final class DialogEventDispatcher implements DialogResultListener {
    public final SingleLiveEvent<Action2> events = new SingleLiveEvent<>();

    @Override // fragment.callbacks.DialogResultListener
    public final void onDialogResult(DialogFragment dialogFragment, String str) {
        this.events.setValue(new Action2.OpenDialogFragment(dialogFragment, str));
    }
}
