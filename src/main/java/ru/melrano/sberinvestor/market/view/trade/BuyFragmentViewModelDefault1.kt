/*
 * Returns the wrapped fragment itself, which BuyFragmentViewModelDefault2 then uses as the
 * ViewModelStoreOwner.
 */
package ru.melrano.sberinvestor.market.view.trade

import androidx.fragment.app.Fragment

class BuyFragmentViewModelDefault1(private val fragment: Fragment) :
    () -> Any {
    override fun invoke(): Any {
        return fragment
    }

}
