/*
 * Stand-in (see BackendServer): what the app asks at the start and on the login screen.
 */
package backend;

public final class StartCalls implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
    }
}
