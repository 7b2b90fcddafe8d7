/*
 * Builds or fetches ProfileItemSettingViewModel through Koin's resolveViewModel. It uses the store
 * of the owner that ViewModelOwnerProvider returns, the default creation extras of the delegate's
 * fragment and the delegate's scope, the same way ApplicationViewModelFactory does.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.profile.impl.presentation.delegate

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import inv.coreui.fragment.FragmentDelegate
import inv.feature.profile.impl.presentation.viewmodel.ProfileItemSettingViewModel
import org.koin.androidx.viewmodel.resolveViewModel

/** Resolves the profile view model for ProfileAccountDelegate */
class ProfileViewModelFactory(
    private val ownerProvider: ViewModelOwnerProvider,
    private val delegate: FragmentDelegate<*>,
) : () -> Any? {
    override fun invoke(): Any? {
        // Throws if the provider yields null or anything that is not a ViewModelStoreOwner.
        var owner: ViewModelStoreOwner = ownerProvider.invoke() as ViewModelStoreOwner
        var store: ViewModelStore = owner.viewModelStore
        var extras: CreationExtras = delegate.fragment.defaultViewModelCreationExtras
        // No key, qualifier or parameters are passed.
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
