/*
 * Wraps a Kotlin function as a LiveData Observer, forwarding each changed value to it.
 */
package inv.feature.profile.impl.presentation.delegate

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<R : Any>(private val function: (R) -> Unit) : Observer<R>, FunctionAdapter {
    override fun onChanged(value: R) = function(value)

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Hashes by the wrapped function, matching equals, so two wrappers of one function act as the
     * same key.
     */
    override fun hashCode(): Int = function.hashCode()
}
