/*
 * Wraps a callback as a lifecycle Observer that forwards every change to it. Equality and hashing
 * follow the wrapped callback, so two wrappers around one callback compare equal.
 */
package app.observer

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val callback: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = callback.invoke(value)
    override fun equals(other: Any?)    = other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
    override fun getFunctionDelegate(): Function<*> = callback
    override fun hashCode()             = callback.hashCode()
}
