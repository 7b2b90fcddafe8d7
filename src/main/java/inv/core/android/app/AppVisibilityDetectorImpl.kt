/*
 * Tracks whether the whole app is in the foreground. At construction it registers an inner
 * observer on the process lifecycle, whose start and stop callbacks flip a private flag that
 * isAppVisible reads.
 */
package inv.core.android.app

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import visibility.AppVisibilityDetector

class AppVisibilityDetectorImpl : AppVisibilityDetector {
    
    /**
     * Starts false, but if the process is already started when the observer is added, the
     * lifecycle replays onStart so the flag turns true at once.
     */
    private var visible: Boolean = false
    
    init {
        // Follows the process-wide lifecycle, so the flag reflects the whole app rather than one screen
        ProcessLifecycleOwner
            .get()
            .lifecycle
            .addObserver(AppVisibilityObserver())
    }
    
    override val isAppVisible: Boolean get() = visible
    
    /**
     * Inner so its callbacks can write the enclosing instance's flag.
     */
    inner class AppVisibilityObserver : DefaultLifecycleObserver {
        
        override fun onStart(owner: LifecycleOwner) {
            visible = true
        }
        
        override fun onStop(owner: LifecycleOwner) {
            visible = false
        }
        
    }
    
}
