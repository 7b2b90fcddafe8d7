/*
 * Receives a dialog and its tag string from CallbackRegistry.dispatchDialogResult.
 */
package fragment.callbacks;

import androidx.fragment.app.DialogFragment;

public interface DialogResultListener {
    void onDialogResult(DialogFragment fragment, String result);
}
