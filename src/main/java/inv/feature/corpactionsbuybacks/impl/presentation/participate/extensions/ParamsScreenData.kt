/*
 * Supplies the BuybackParticipateScreen kept in a fragment's arguments under "convey_screen", as a
 * function the fragment's code can call whenever it needs the screen.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.participate.extensions

import androidx.fragment.app.Fragment
import app.bundle.BundleCompat as Bundles
import inv.convey.screen.FragmentScreen
import inv.feature.corpactionsbuybacks.impl.presentation.BuybackParticipateScreen

public class ParamsScreenData(private val fragment: Fragment) : () -> FragmentScreen {

    /**
     * Throws if the fragment has no arguments or nothing of that class is stored under the key.
     */
    override fun invoke(): FragmentScreen =
        requireNotNull(
            Bundles.getParcelableCompat(
                fragment.requireArguments(),
                "convey_screen",
                BuybackParticipateScreen::class.java,
            )
        )
}
