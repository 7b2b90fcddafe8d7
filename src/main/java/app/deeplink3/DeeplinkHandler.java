/*
 * Exposes deeplink events as a Kotlin coroutines Flow for collectors.
 */
package app.deeplink3;

import kotlinx.coroutines.flow.Flow;

public interface DeeplinkHandler {

    Flow<DeeplinkEvent> getDeeplinkEvent();
}
