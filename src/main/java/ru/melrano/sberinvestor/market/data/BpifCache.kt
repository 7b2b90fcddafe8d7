/*
 * Keeps only the most recent BpifConfig with the time it was stored. It returns the config only
 * within one minute of storing it, and a mutex serializes reads and writes.
 */
package ru.melrano.sberinvestor.market.data

import inv.library.config.api.domain.model.BpifConfig
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.hint.ElapsedTimeSource

class BpifCache(private val clock: ElapsedTimeSource) {

    private val mutex = Mutex()
    /**
     * Holds at most one entry, because putValue clears the deque before adding.
     */
    private val history = ArrayDeque<Pair<Long, BpifConfig>>()

    suspend fun getValue(): BpifConfig? = mutex.withLock {
        val (ts, config) = history.lastOrNull() ?: return null
        val cachedAgo = clock.elapsedRealtime - ts
        // For example, a config stored at 1000 and read at 61000 gives 60000, which returns the
        // config. Read at 61001, it returns null, and the stale entry stays.
        return@withLock config.takeIf { cachedAgo <= CACHE_EXPIRATION_MILLIS }
    }

    suspend fun putValue(config: BpifConfig) {
        mutex.withLock {
            history.clear()
            history.add(clock.elapsedRealtime to config)
        }
    }

    companion object {
        private const val CACHE_EXPIRATION_MINUTES = 1
        /**
         * 1 * 60 * 1000 gives 60000 ms, computed as Long.
         */
        private const val CACHE_EXPIRATION_MILLIS = CACHE_EXPIRATION_MINUTES * 60L * 1000L
    }

}
