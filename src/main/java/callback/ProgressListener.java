/*
 * Callbacks reporting integer progress updates and a final completion signal.
 */
package callback;

public interface ProgressListener {
    void onProgress(int progress);

    void onFinish();
}
