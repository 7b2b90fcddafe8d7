/*
 * Relays changes in the system's accessibility enabled state to callback, but only while the
 * owning lifecycle is started: onStart registers the listener and onStop removes it.
 */
package inv.feature.portfolio.main.presentation.accessibility

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AccessibilityStateChangeObserver(context: Context, val callback: () -> Unit) : DefaultLifecycleObserver {

    private val accessibilityManager = ContextCompat.getSystemService(
        context,
        AccessibilityManager::class.java
    )
    /**
     * Kept in a field so the same instance is both added and removed; a new lambda in onStop would
     * not match the registered one.
     */
    private val stateChangeListener = AccessibilityManager.AccessibilityStateChangeListener {
        callback()
    }

    override fun onStart(owner: LifecycleOwner) {
        // Skipped when getSystemService returned null.
        accessibilityManager?.addAccessibilityStateChangeListener(stateChangeListener)
    }

    override fun onStop(owner: LifecycleOwner) {
        accessibilityManager?.removeAccessibilityStateChangeListener(stateChangeListener)
    }
}
