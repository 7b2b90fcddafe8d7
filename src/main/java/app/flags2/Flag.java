/*
 * A single boolean switch that callers query to see whether something is enabled.
 */
package app.flags2;

public interface Flag {
    boolean isEnabled();
}
