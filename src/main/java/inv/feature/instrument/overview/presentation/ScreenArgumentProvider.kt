/*
 * Reads the InstrumentDetailOverviewScreen parcelable stored under "convey_screen" in the
 * fragment's arguments. requireArguments throws IllegalStateException when the fragment has no
 * arguments. requireNotNull throws IllegalArgumentException when the key is missing or holds
 * another type.
 */
package inv.feature.instrument.overview.presentation

import androidx.fragment.app.Fragment
import androidx.core.os.BundleCompat
import inv.convey.screen.FragmentScreen
import inv.feature.instrument.overview.presentation.navigation.InstrumentDetailOverviewScreen

internal class ScreenArgumentProvider(
    private val fragment: Fragment,
) : () -> FragmentScreen {
    override fun invoke(): FragmentScreen {
        return requireNotNull(
            BundleCompat.getParcelable(fragment.requireArguments(), "convey_screen", InstrumentDetailOverviewScreen::class.java)
        )
    }
}
