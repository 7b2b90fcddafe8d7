package app.auth

/**
 * The gate of the shard interceptor: whether the feature it guards is switched on.
 */
interface AuthFlags {
    fun isEnabled(): Boolean
}
