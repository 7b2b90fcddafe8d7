/*
 * Callback receiving a dialog's outcome as request, result and type strings.
 */
package profileui;

public interface DialogResultListener {
    void notifyResult(String request, String result, String type);
}
