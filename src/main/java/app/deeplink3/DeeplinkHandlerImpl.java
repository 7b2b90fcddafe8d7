/*
 * Builds the deeplink event stream from the Uri held in the store. Each call wraps the store's
 * StateFlow, together with this handler, in a new DeeplinkEventFlow.
 */
package app.deeplink3;

import android.net.Uri;

import inv.feature.auth.main.presentation.deeplink.DeeplinkEventFlow;

import kotlinx.coroutines.flow.StateFlow;

public final class DeeplinkHandlerImpl implements DeeplinkHandler {

    public final DeeplinkUriStore store;

    public DeeplinkHandlerImpl(final DeeplinkUriStore store) {
        this.store = store;
    }

    @Override
    public final DeeplinkEventFlow getDeeplinkEvent() {
        final StateFlow<Uri> uri = store.getUri();
        return new DeeplinkEventFlow(uri, this);
    }
}
