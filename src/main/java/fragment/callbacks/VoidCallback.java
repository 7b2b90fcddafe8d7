/*
 * A no-argument hook run on an activity result and then removed by CallbackRegistry.
 */
package fragment.callbacks;

public interface VoidCallback {
    void invoke();
}
