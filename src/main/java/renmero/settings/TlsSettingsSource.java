/*
 * Listener registry whose suspend download fetches settings from a JWT URL and notifies its
 * observers.
 */
package renmero.settings;

import app.events4.ListenerRegistry;
import app.network.tls2.RenmeRoSettings;

import kotlin.coroutines.Continuation;

public interface TlsSettingsSource extends ListenerRegistry {

    Object downloadAndNotifyObservers(String jwtUrl, Continuation<? super RenmeRoSettings> continuation);
}
