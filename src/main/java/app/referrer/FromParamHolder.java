package app.referrer;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Interface describing object reading 'from' query parameter from a uri and keeping that value.
 */
public interface FromParamHolder {

    /**
     * Reads 'from' from the uri and keeps it for later getFrom calls.
     */
    void setFrom(@NonNull Uri uri);

    String getFrom();

}
