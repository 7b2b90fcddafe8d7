/*
 * A single no-argument hook; CallbackRegistry runs each registered one from onStop.
 */
package fragment.callbacks;

public interface ActionCallback {
    void execute();
}
