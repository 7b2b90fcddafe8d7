/*
 * Single-method contract for registering a PinningTrustManager as a listener.
 */
package app.events4;

import app.tls.PinningTrustManager;

public interface ListenerRegistry {
    void addListener(PinningTrustManager pinningTrustManager);
}
