/*
 * Resolves ProfileItemSettingViewModel through Koin. The store comes from the owner that
 * ApplicationViewModelOwnerProvider supplies, the creation extras from the delegate's fragment,
 * and the Koin scope from the delegate.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.profile.impl.presentation.delegate

import androidx.lifecycle.ViewModelStoreOwner
import inv.coreui.fragment.FragmentDelegate
import inv.feature.profile.impl.presentation.viewmodel.ProfileItemSettingViewModel
import org.koin.androidx.viewmodel.resolveViewModel

/** Resolves the profile view model for ProfileApplicationDelegate */
class ApplicationViewModelFactory(
    private val ownerProvider: ApplicationViewModelOwnerProvider,
    private val delegate: FragmentDelegate<*>,
) : () -> Any? {
    override fun invoke(): Any? {
        // The cast throws if the provider returns null or an object that is not a
        // ViewModelStoreOwner.
        val owner = ownerProvider.invoke() as ViewModelStoreOwner
        val store = owner.viewModelStore
        val extras = delegate.fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            ProfileItemSettingViewModel::class,
            store,
            null, extras,
            null,
            delegate.scope,
            null
        )
    }
}
