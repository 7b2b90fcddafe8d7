/*
 * Callbacks a view reports to its owner: close, completion, progress as an int, refresh and retry.
 */
package app.ui2;

public interface ViewCallback {
    void onClose();
    void onComplete();
    void onProgress(int progress);
    void onRefresh();
    void onRetry();
}
