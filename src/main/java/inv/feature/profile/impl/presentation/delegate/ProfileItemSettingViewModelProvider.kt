/*
 * Resolves ProfileItemSettingViewModel through Koin against the fragment's ViewModelStore, its
 * default creation extras and the delegate's scope; the opt-in permits the internal
 * resolveViewModel call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.profile.impl.presentation.delegate

import inv.coreui.fragment.FragmentDelegate
import inv.feature.profile.impl.presentation.viewmodel.ProfileItemSettingViewModel
import org.koin.androidx.viewmodel.resolveViewModel

internal class ProfileItemSettingViewModelProvider(private val fragmentProvider: FragmentProvider, private val delegate: FragmentDelegate<*>) :
    Function0<Any> {
    override fun invoke(): Any {
         // The cast throws ClassCastException if the provided object is not a ViewModelStoreOwner.
         val androidxLifecycleViewModelStoreOwner = fragmentProvider.invoke() as androidx.lifecycle.ViewModelStoreOwner

        val viewModelStore = androidxLifecycleViewModelStoreOwner.viewModelStore

        val defaultViewModelCreationExtras = delegate.fragment.defaultViewModelCreationExtras

        val scope = delegate.scope

        // Because the store belongs to the fragment, repeated calls return the instance already
        // held there instead of creating another.
        val viewModel = resolveViewModel(ProfileItemSettingViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
        return viewModel
    }
}
