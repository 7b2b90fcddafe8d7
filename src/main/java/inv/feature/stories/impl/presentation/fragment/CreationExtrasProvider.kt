/*
 * Returns the default view-model creation extras of a lazily resolved owner, falling back to
 * CreationExtras.Empty when it has no default factory.
 */
package inv.feature.stories.impl.presentation.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(lazy: kotlin.Lazy<Any?>) : () -> Any? {
    private val lazy: kotlin.Lazy<Any?> = lazy

    override operator fun invoke(): Any? {
        // Reading the lazy value resolves it here, and a value that is not a ViewModelStoreOwner
        // makes the cast throw.
        val owner = (lazy.value as androidx.lifecycle.ViewModelStoreOwner)
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
