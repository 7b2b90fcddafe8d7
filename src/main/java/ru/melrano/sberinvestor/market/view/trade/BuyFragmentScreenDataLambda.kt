/*
 * Each call reads the BuyScreen stored under "convey_screen" in the fragment's arguments and fails
 * if it is missing.
 */
package ru.melrano.sberinvestor.market.view.trade

import androidx.fragment.app.Fragment
import app.bundle.BundleCompat
import ru.melrano.sberinvestor.market.presentation.navigation.BuyScreen

class BuyFragmentScreenDataLambda(private val fragment: Fragment) :
    () -> Any {
    override fun invoke(): Any {
        return requireNotNull(BundleCompat.getParcelableCompat(fragment.requireArguments(), "convey_screen", BuyScreen::class.java))
    }

}
