/*
 * Holds the latest value of T under one lock and pushes changes to listeners on the poster's main
 * executor. setValue stores and dispatches; removeListener calls onInactive when the last listener
 * goes.
 */
package app.cache2

import android.content.Context
import app.threading.MainThreadPoster
import app.threading.MainThreadPosterImpl
import constraints.ConstraintListener
import controllers.ConstraintController

abstract class ListenableCache<T>(
    context: Context,
    config: MainThreadPosterImpl
) {
    private val config: MainThreadPoster = config

    private val lock: Any = Any()

    protected val appContext: Context = context.applicationContext
    private val listeners = LinkedHashSet<ConstraintListener<T>>()
    protected abstract fun fetchValue(): T

    protected abstract fun onActive()

    protected abstract fun onInactive()
    private var value: T? = null

    fun setValue(newValue: T) {
        synchronized(lock) {
            // Equal repeats are dropped, but the first value always notifies, since value starts
            // null.
            if (value != null && value == newValue) {
                return
            }
            value = newValue
            val listenersList = listeners.toList()
            // Listeners are notified with a snapshot of the set on the poster's executor
            (config as MainThreadPosterImpl).mainExecutor.execute {
                listenersList.forEach { listener -> listener.onChange(value) }
            }
        }
    }

    fun removeListener(controller: ConstraintController) {
        synchronized(lock) {
            val removed = listeners.remove(controller)
            // Only a real removal can trigger onInactive, so removing an absent listener from an
            // empty set does nothing.
            if (removed && listeners.isEmpty()) {
                onInactive()
            }
        }
    }

}
