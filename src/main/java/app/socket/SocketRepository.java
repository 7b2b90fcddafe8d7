package app.socket;

import event.bus.EventBus;

/**
 * Holds the socket event bus of the running process: the named socket events and the listeners
 * waiting on them. The session interactor hands it out, and the host empties it when a session
 * opens, so nothing subscribed in an earlier session is called.
 */
public final class SocketRepository {

    public static final SocketRepository INSTANCE = new SocketRepository();

    public final EventBus socketEventBus = new EventBus();
}
