@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.coreui.fragment

import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * The view model [T] from the fragment's view model store, built in this delegate's scope; resolved
 * on first use, without locking (as the delegates resolve theirs by hand).
 */
internal inline fun <reified T : ViewModel> FragmentDelegate<*>.viewModel(): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            T::class,
            fragment.viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null,
        )
    }
