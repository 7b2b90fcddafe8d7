/*
 * Bridges the platform accessibility-state callback to an observer: each time the manager reports
 * accessibility turning on or off, the new flag goes to the observer's onStateChanged function.
 */
package app.accessibility4;

import android.view.accessibility.AccessibilityManager;

import inv.feature.sbercmsservice.api.presentation.utils.AccessibilityStateChangeObserver;

public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {

    public final AccessibilityStateChangeObserver observer;

    public AccessibilityStateListener(AccessibilityStateChangeObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onAccessibilityStateChanged(boolean enabled) {
        observer.onStateChanged.invoke(enabled);
    }
}
