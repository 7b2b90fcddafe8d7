/*
 * Base registry that collects PinningTrustManager listeners in one set, which subclasses can read.
 */
package app.events4;

import java.util.LinkedHashSet;

import app.tls.PinningTrustManager;

public abstract class ListenerRegistryBase implements ListenerRegistry {

    /**
     * LinkedHashSet keeps registration order and drops duplicates, so adding the same manager
     * twice leaves one entry at its first position.
     */
    public final LinkedHashSet<PinningTrustManager> listeners = new LinkedHashSet<>();

    @Override
    public final void addListener(PinningTrustManager pinningTrustManager) {
        this.listeners.add(pinningTrustManager);
    }
}
