/*
 * Lets callers ask whether a service is ready or closed, and release or reset it.
 */
package payment2;

public interface ServiceLifecycle {

    boolean isReady();

    boolean isClosed();

    void release();

    void reset();

}
