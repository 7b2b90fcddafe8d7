/*
 * Each call resolves a BuyViewModel through Koin. The view model is kept in the view-model store
 * of whatever BuyFragmentViewModelDefault1 returns, and it is built from the fragment's default
 * creation extras and Koin scope. The optional function supplies the construction parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.melrano.sberinvestor.market.view.trade

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.parameter.ParametersHolder
import ru.melrano.sberinvestor.market.presentation.trade.BuyViewModel
import org.koin.androidx.viewmodel.resolveViewModel

class BuyFragmentViewModelDefault2(
    private val fragment: Fragment,
    private val storeOwnerProvider: BuyFragmentViewModelDefault1,
    private val function: (() -> ParametersHolder)?
) :
    () -> Any {
    override fun invoke(): Any {
        // Both casts throw ClassCastException if the provider's result is not a
        // ViewModelStoreOwner or the fragment is not an AndroidScopeComponent.
        return resolveViewModel(
            BuyViewModel::class,
            (storeOwnerProvider.invoke() as ViewModelStoreOwner).viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            (fragment as AndroidScopeComponent).scope,
            function
        )
    }

}
