/*
 * Intent-result callback that opens the stored URL with a VIEW intent, but only when the returned
 * intent's richAlertAction extra equals 1. A null intent does nothing, and so does any other
 * value; a missing extra reads as 2.
 */
package app.workflow.formattedtext;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import fragment.callbacks.IntentCallback;

public final class UrlOpenListener implements IntentCallback {
    public final String url;
    public final FragmentActivity activity;

    public UrlOpenListener(String url, FragmentActivity activity) {
        this.url = url;
        this.activity = activity;
    }

    @Override
    public final void onIntentResult(Intent data, String requestCode) {
        if (data != null && data.getExtras().getInt("richAlertAction", 2) == 1) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
            // If no activity can handle the VIEW intent, the exception is caught and nothing
            // opens.
            try {
                this.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }
}
