/*
 * Declares a single no-argument onCancel callback.
 */
package ui.design.animation;

public interface CancelCallback {
    void onCancel();
}
