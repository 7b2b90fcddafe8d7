package inv.library.composite.ui

import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The host fragment's view model of type [VM], the same instance that the fragment itself holds;
 * looked up on first use, so the delegate must be attached to its host by then.
 */
inline fun <reified VM : ViewModel> CompositeFragmentDelegate.hostViewModel(): Lazy<VM> =
    lazy(LazyThreadSafetyMode.NONE) { host.fragment.getViewModel<VM>() }
