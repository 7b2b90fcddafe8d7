package account

import cachesink.ActionSink

/**
 * The in-memory caches of the signed-in account, as built by the cache library: the session cache
 * first, then the user cache.
 */
interface AccountApi {
    fun getFirst(): ActionSink<Any>

    fun getSecond(): ActionSink<Any>
}
