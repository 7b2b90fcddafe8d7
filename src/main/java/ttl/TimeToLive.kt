package ttl

/**
 * How long a cached entry is kept, in minutes; zero keeps it without expiry.
 */
@JvmInline
value class TimeToLive(val minutes: Long)
