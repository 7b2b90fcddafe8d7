/*
 * Adds no members, so implementers get only DefaultLifecycleObserver's default callbacks.
 */
package app.screen.base;

public interface ScreenOwner extends androidx.lifecycle.DefaultLifecycleObserver {
}
