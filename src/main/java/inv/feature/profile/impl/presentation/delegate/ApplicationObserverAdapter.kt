/*
 * Turns a callback into a LiveData Observer, and each change, including null, is passed on
 * unchanged.
 */
package inv.feature.profile.impl.presentation.delegate

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Observer adapter for ProfileApplicationDelegate that forwards every change to a callback */
class ApplicationObserverAdapter(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Matches any Observer that is a FunctionAdapter with an equal delegate, such as an
        // AccountObserverAdapter over the same lambda, and hashCode below agrees.
        val self = other is Observer<*> && other is FunctionAdapter
        if (!self) return false
        val otherFn = (other as FunctionAdapter).getFunctionDelegate()
        return function == otherFn
    }

    override fun getFunctionDelegate(): Function<*> = function
    override fun hashCode(): Int = function.hashCode()
}
