package app.deeplink3;

import inv.feature.auth.main.presentation.deeplink.DeeplinkHandlerImpl$getDeeplinkEvent$$inlined$map$1;

public interface DeeplinkHandler {

    /**
     * Returns the object that callers observe for deeplink events.
     */
    DeeplinkHandlerImpl$getDeeplinkEvent$$inlined$map$1 getDeeplinkEvent();
}
