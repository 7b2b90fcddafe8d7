/*
 * Passes accessibility on/off changes to onStateChanged only between the owner's onStart and
 * onStop, because the listener is added in onStart and removed in onStop. The observer must be
 * added to a lifecycle, or nothing is ever reported.
 */
package inv.feature.sbercmsservice.api.presentation.utils

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Слушает изменение состояния accessibility и синхронизируется с жизненным циклом.
 * Не забудьте добавить лайфсайкл обсервер.
 */
internal class AccessibilityStateChangeObserver(
    context: Context,
    @JvmField
    val onStateChanged: (Boolean) -> Unit
): DefaultLifecycleObserver {

    /**
     * When this is null, both lifecycle hooks do nothing and the callback never fires.
     */
    private val accessibilityManager = ContextCompat.getSystemService(context, AccessibilityManager::class.java)

    /**
     * Kept in a field so onStop removes the same instance that onStart added.
     */
    private val stateListener = AccessibilityManager.AccessibilityStateChangeListener { enabled -> onStateChanged(enabled) }

    override fun onStart(owner: LifecycleOwner) {
        accessibilityManager?.addAccessibilityStateChangeListener(stateListener)
    }

    override fun onStop(owner: LifecycleOwner) {
        accessibilityManager?.removeAccessibilityStateChangeListener(stateListener)
    }
}
