package app.work

interface SuspendTask {
    /**
     * Suspending task that completes with Unit.
     */
    suspend fun runTask()
}
