/*
 * Mutable retry settings; initial and maximum delay default to 100 and 10000, the rest to zero.
 */
package app.config2;

public final class BackoffPolicy {
   public double scale;
   public int maxRetries;
   public long initialDelayMs = 100L;
   public long maxDelayMs = 10000L;
}
