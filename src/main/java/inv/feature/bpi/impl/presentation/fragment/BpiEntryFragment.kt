package inv.feature.bpi.impl.presentation.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import inv.feature.bpi.impl.presentation.navigation.BpiPromoScreen
import unnamed.CommonUtils2

/**
 * Entry point of the BPI flow (opened by BpiEntryScreen): puts the promo screen in its place.
 */
class BpiEntryFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            CommonUtils2.replaceScreens(CommonUtils2.findConveyRouterInParents(this), BpiPromoScreen)
        }
    }
}
