package inv.feature.tradeoperations.impl.presentation.sections.ordersummary

import androidx.fragment.app.Fragment
import app.bundle.BundleCompat
import inv.convey.screen.FragmentScreen
import inv.feature.tradeoperations.api.presentation.MelmeRoOrderScreen

internal class OrderSummaryScreenProvider(private val fragment: Fragment) :
  (() -> FragmentScreen) {

  /**
   * Throws if the fragment has no arguments, or they hold no MelmeRoOrderScreen under
   * "convey_screen".
   */
  override fun invoke(): FragmentScreen =
    requireNotNull(
      BundleCompat.getParcelableCompat(
        fragment.requireArguments(),
        "convey_screen",
        MelmeRoOrderScreen::class.java,
      )
    )
}
