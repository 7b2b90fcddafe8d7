/*
 * Returns the delegate provider's result cast to ViewModelStoreOwner, and the cast throws for any
 * other value.
 */
package inv.feature.stories.impl.presentation.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(ownerProvider: () -> Any?) : () -> Any? {
    private val ownerProvider: () -> Any? = ownerProvider

    override operator fun invoke(): Any? {
        return ownerProvider.invoke() as ViewModelStoreOwner
    }
}
