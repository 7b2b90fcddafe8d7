/*
 * The registration side of CallbackRegistry, plus dispatch of a dialog result that reports whether
 * a listener received it.
 */
package fragment.callbacks;

import androidx.fragment.app.DialogFragment;

public interface DialogHost {
    void addActionCallback(ActionCallback action);

    void addIntentCallback(IntentCallback action);

    boolean dispatchDialogResult(DialogFragment dialog, String tag);
}
