package androidx.fragment.app

import androidx.lifecycle.ViewModelStoreOwner

/**
 * The owner that a lazily found view model store owner gives (the stories' view model lookups:
 * its store, factory and creation extras).
 */
class t0_2 {

    companion object {
        /** The ViewModelStoreOwner that lazy holds; it is found on the first call. */
        @JvmStatic
        fun a(lazy: Lazy<Any?>): ViewModelStoreOwner = lazy.value as ViewModelStoreOwner
    }
}
