/*
 * Single no-argument callback that implementations run through perform.
 */
package app.notify;

public interface ActionHandler {
    void perform();
}
