/*
 * Returns the view-model store of the lazily resolved owner, which must be a ViewModelStoreOwner.
 */
package inv.feature.stories.impl.presentation.fragment

class ViewModelStoreProvider(lazy: kotlin.Lazy<Any?>) : () -> Any? {
    private val lazy: kotlin.Lazy<Any?> = lazy

    override operator fun invoke(): Any? {
        return (lazy.value as androidx.lifecycle.ViewModelStoreOwner).viewModelStore
    }
}
