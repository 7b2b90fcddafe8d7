/*
 * Callback receiving a flag; AccountNameWatcher passes whether the name is valid.
 */
package app.portfolio.rename;

public interface ToggleListener {
    void onToggled(boolean enabled);
}
