package app.composite.awaiting

/**
 * A section delegate that the composite screen waits for before it shows its content.
 */
interface AwaitableDelegate {

    /** Returns once the section has loaded. */
    suspend fun await()
}
