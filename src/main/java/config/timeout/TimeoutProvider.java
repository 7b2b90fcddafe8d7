package config.timeout;

/**
 * Callers get a packed Duration, not raw milliseconds or seconds.
 */
public interface TimeoutProvider {
    // timeout as a kotlin.time.Duration value
    long getTimeout();
}
