package inv.di.android

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import org.koin.core.scope.Scope

class ScopeLifecycleObserver(private val scope: Scope) : DefaultLifecycleObserver {

    /**
     * Bound to the main looper, so close runs on the main thread whichever thread calls onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onDestroy(owner: LifecycleOwner) {
        // Closing is deferred to the main thread's queue
        handler.post(scope::close)
    }
}
