/*
 * Supplies a view-model factory: the lazily resolved owner's default factory when it has one,
 * otherwise the fragment's default factory.
 */
package inv.feature.stories.impl.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory

class ViewModelFactoryProvider(fragment: Fragment, lazy: kotlin.Lazy<Any?>) : () -> Any? {
    private val fragment: Fragment = fragment
    private val lazy: kotlin.Lazy<Any?> = lazy

    override operator fun invoke(): Any? {
        // The lazy value must be a ViewModelStoreOwner or the cast throws.
        val owner = (lazy.value as androidx.lifecycle.ViewModelStoreOwner)
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
