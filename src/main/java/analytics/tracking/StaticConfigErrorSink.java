/*
 * Declares one callback for a static-config error, flagged by noConnection.
 */
package analytics.tracking;

public interface StaticConfigErrorSink {
    void showStaticConfigError(boolean noConnection);
}
