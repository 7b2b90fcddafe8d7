package inv.coreui.fragment

import androidx.lifecycle.ViewModel

/**
 * A delegate's view model by import: the same as [FragmentDelegate.viewModel] with the host
 * fragment as owner (the member is found first wherever both apply).
 */
inline fun <reified VM : ViewModel> FragmentDelegate<*>.viewModel(): Lazy<VM> = viewModel(VM::class)
