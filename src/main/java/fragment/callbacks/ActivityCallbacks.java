/*
 * Lifecycle and result entry points a host forwards to CallbackRegistry, which passes each one on
 * to the callbacks registered for it.
 */
package fragment.callbacks;

import android.content.Intent;

public interface ActivityCallbacks {
    void attachDialogListener(DialogResultListener dialogListener);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDetach();

    void onNewIntent(Intent intent, String tag);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onStop();
}
