package clock

/**
 * Expiry policy of cache entries: an entry put at putTime with a timeout in milliseconds is
 * expired once now is timeout past putTime. A timeout of zero or less (-1: unlimited) never
 * expires.
 */
class LifecycleScopes {
    fun isExpired(putTime: Long, timeout: Long, now: Long): Boolean =
        timeout > 0 && now - putTime >= timeout
}
