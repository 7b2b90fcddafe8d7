package app.events2

/**
 * An in-app update event on the host's result bus: leave the app, show the blocking screen with
 * its reason, or start the update that was found.
 */
sealed class ConflatedEventBusItem {

    object Finish : ConflatedEventBusItem()

    /**
     * The app or the OS version is blocked; [blockedParams] names the blocking result.
     */
    class Blocked(val blockedParams: String) : ConflatedEventBusItem()

    class Update(val updateInfo: Any?) : ConflatedEventBusItem()
}
