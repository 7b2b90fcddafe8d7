/*
 * Keeps the current deeplink Uri in a MutableStateFlow that starts as null. setUri replaces the
 * value, clearUri sets it back to null, and getUri returns a read-only StateFlow view of the same
 * state.
 */
package app.deeplink3;

import android.net.Uri;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DeeplinkUriStoreImpl implements DeeplinkUriStore {

    public final MutableStateFlow<Uri> mutableUri = StateFlowKt.MutableStateFlow(null);

    /**
     * asStateFlow hides the mutable type, so holders of the view cannot set values.
     */
    public final StateFlow<Uri> uri = FlowKt.asStateFlow(mutableUri);

    @Override
    public final void setUri(final Uri uri) {
        // A StateFlow does not emit a value equal to the current one, so setting the same Uri
        // twice notifies collectors once.
        mutableUri.setValue(uri);
    }

    @Override
    public final StateFlow<Uri> getUri() {
        return uri;
    }

    @Override
    public final void clearUri() {
        mutableUri.setValue(null);
    }
}
