package inv.library.composite.ui

import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * The host fragment's view model of type [VM]: kept in the fragment's own store, so it is the
 * same instance that the fragment itself holds and that the host's other delegates share. When
 * nobody has made it yet, it is made from this delegate's scope (linked to the host's), so a
 * delegate may bring the view model's definitions in its own dependencies.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
inline fun <reified VM : ViewModel> CompositeFragmentDelegate.hostViewModel(): Lazy<VM> =
    lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(VM::class, host.fragment.viewModelStore, null, host.fragment.defaultViewModelCreationExtras, null, scope, null)
    }

/** A definition of type [T] from this delegate's [scope][CompositeFragmentDelegate.scope], resolved on first use without locking. */
inline fun <reified T : Any> CompositeFragmentDelegate.injectUnsafe(): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { scope.get<T>() }
