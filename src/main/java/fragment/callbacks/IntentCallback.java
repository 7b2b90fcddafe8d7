/*
 * Receives the new intent and its tag once; CallbackRegistry unregisters it afterwards.
 */
package fragment.callbacks;

import android.content.Intent;

public interface IntentCallback {
    void onIntentResult(Intent intent, String result);
}
