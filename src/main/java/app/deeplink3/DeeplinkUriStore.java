/*
 * Keeps at most one pending deeplink Uri as observable state.
 */
package app.deeplink3;

import android.net.Uri;

import kotlinx.coroutines.flow.StateFlow;

public interface DeeplinkUriStore {

    StateFlow<Uri> getUri();

    void setUri(Uri uri);

    void clearUri();
}
