/*
 * Collects callbacks registered through DialogHost and replays them when the host forwards
 * activity events. Actions run on every onStop and stay registered. Permission callbacks run once
 * and are then cleared. New-intent and activity-result callbacks are each removed after they run.
 * One optional dialog listener is held between attachDialogListener and onDetach, and it receives
 * dialog results while present. No field or method is synchronised.
 */
package fragment.callbacks;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class CallbackRegistry implements DialogHost, ActivityCallbacks {
    public final ArrayList<ActionCallback> actionCallbacks = new ArrayList<>();
    public DialogResultListener dialogListener;
    /**
     * Run by onActivityResult; pendingIntentCallbacks is the list used by onNewIntent.
     */
    public final ArrayList<VoidCallback> intentCallbacks = new ArrayList<>();
    public final ArrayList<PermissionCallback> permissionCallbacks = new ArrayList<>();
    public final ArrayList<IntentCallback> pendingIntentCallbacks = new ArrayList<>();

    @Override // fragment.callbacks.ActivityCallbacks
    public final void onStop() {
        // Callbacks are never removed here, so each registered action runs again on every later
        // onStop.
        Iterator<ActionCallback> it = this.actionCallbacks.iterator();
        while (it.hasNext()) {
            ((ActionCallback) it.next()).execute();
        }
    }

    @Override // fragment.callbacks.DialogHost
    public final boolean dispatchDialogResult(DialogFragment dialog, String tag) {
        DialogResultListener dialogResultListener = this.dialogListener;
        // With no listener, such as after onDetach, it returns false so the caller can tell the
        // result was not delivered.
        if (dialogResultListener == null) {
            return false;
        }
        dialogResultListener.onDialogResult(dialog, tag);
        return true;
    }

    @Override // fragment.callbacks.ActivityCallbacks
    public final void onNewIntent(Intent intent, String tag) {
        // The loop walks a snapshot copy, so removing from the live list inside it does not throw
        // ConcurrentModificationException; a callback added during dispatch waits for the next
        // intent.
        Iterator it = CollectionsKt.toList(this.pendingIntentCallbacks).iterator();
        while (it.hasNext()) {
            IntentCallback intentCallback = (IntentCallback) it.next();
            intentCallback.onIntentResult(intent, tag);
            // Removal follows the call, so if a callback throws, it and every later one stay
            // registered.
            this.pendingIntentCallbacks.remove(intentCallback);
        }
    }

    @Override // fragment.callbacks.DialogHost
    public final void addIntentCallback(IntentCallback action) {
        this.pendingIntentCallbacks.add(action);
    }

    @Override // fragment.callbacks.ActivityCallbacks
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<PermissionCallback> arrayList = this.permissionCallbacks;
        Iterator<PermissionCallback> it = arrayList.iterator();
        while (it.hasNext()) {
            ((PermissionCallback) it.next()).onPermissionsResult();
        }
        // Clearing happens once after the loop, because removing from the list being iterated
        // would throw. The request code and arrays are ignored, so every pending callback fires
        // for any permission result.
        arrayList.clear();
    }

    @Override // fragment.callbacks.DialogHost
    public final void addActionCallback(ActionCallback action) {
        this.actionCallbacks.add(action);
    }

    @Override // fragment.callbacks.ActivityCallbacks
    public final void onDetach() {
        this.dialogListener = null;
    }

    @Override // fragment.callbacks.ActivityCallbacks
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Uses the same snapshot-and-remove pattern as onNewIntent. The codes and data are not
        // passed on, so every pending callback fires for any activity result.
        Iterator it = CollectionsKt.toList(this.intentCallbacks).iterator();
        while (it.hasNext()) {
            VoidCallback action = (VoidCallback) it.next();
            action.invoke();
            this.intentCallbacks.remove(action);
        }
    }

    @Override // fragment.callbacks.ActivityCallbacks
    public final void attachDialogListener(DialogResultListener listener) {
        this.dialogListener = listener;
    }
}
