package app.action2

interface SuspendAction {
    /**
     * Suspends until the action is done.
     */
    suspend fun run()
}
