/*
 * Resolves PromoBannerViewModel2 through Koin's resolveViewModel, keeping it in the view-model
 * store of the owner that the FragmentProvider returns, while the creation extras and Koin scope
 * come from the fragment.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.stories.impl.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import app.draralia.PromoBannerViewModel2
import org.koin.androidx.viewmodel.resolveViewModel

class PromoBannerViewModelProvider(fragment: Fragment, ownerProvider: FragmentProvider) : () -> Any? {
    private val fragment: Fragment = fragment
    private val ownerProvider: () -> Any? = ownerProvider

    override operator fun invoke(): Any? {
        // The provider's result must be a ViewModelStoreOwner or the cast throws; the Fragment
        // that FragmentProvider returns meets this.
        val store = (ownerProvider.invoke() as ViewModelStoreOwner).viewModelStore
        val defaultExtras = fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(PromoBannerViewModel2::class, store, null, defaultExtras, null, scope, null)
    }
}
