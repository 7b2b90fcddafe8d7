/*
 * Wraps a plain function as a lifecycle Observer and forwards each value, null included, to it.
 */
package inv.feature.stories.impl.presentation.fragment

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter<T>(
    private val function: Function1<T?, Unit>
) : Observer<T?>, FunctionAdapter {

    override fun onChanged(it: T?) {
        function(it)
    }

    /**
     * Equality depends only on the wrapped function, and hashCode uses the same function, so the
     * two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
