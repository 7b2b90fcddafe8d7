/*
 * Mutable readiness flag, volatile so a write made on one thread is visible to reads on other
 * threads.
 */
package app.state3;

public final class ReadyState {
    public volatile boolean ready;
}
