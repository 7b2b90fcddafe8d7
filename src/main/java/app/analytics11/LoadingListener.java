/*
 * Receives loading state changes as one boolean per call.
 */
package app.analytics11;

public interface LoadingListener {
    void onLoadingChanged(boolean z);
}
