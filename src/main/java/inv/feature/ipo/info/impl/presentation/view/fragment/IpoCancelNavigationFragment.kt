/*
 * Forwards the generic cancel-order screen to one of two concrete screens. In onCreate it finds
 * the nearest router among its parents and replaces the current screens with the new or the old
 * cancel screen, chosen by a feature toggle. Both screens receive the same order uuid.
 */
package inv.feature.ipo.info.impl.presentation.view.fragment

import android.os.Bundle
import app.bundle.BundleCompat
import inv.feature.ipo.info.impl.di.IpoFeatureImpl as Dependency
import inv.convey.screen.Screen
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.ipo.info.api.presentation.navigation.IpoCancelOrderScreen
import inv.feature.ipo.info.impl.presentation.navigation.IpoCancelOrderNewScreen
import inv.feature.ipo.info.impl.presentation.navigation.IpoCancelOrderOldScreen
import toggles.FeatureToggle
import unnamed.CommonUtils2

class IpoCancelNavigationFragment: BaseScopeFragment(0) {

    override val dependencies = listOf(Dependency)

    private val screenData: IpoCancelOrderScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", IpoCancelOrderScreen::class.java)
        )
    }
    /**
     * Looked up from the Koin scope only when first read in onCreate.
     */
    private val featureToggle: FeatureToggle by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(FeatureToggle::class, null, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val router = CommonUtils2.findConveyRouterInParents(this)
        // A single screen is spread into the vararg, so the router's current screens are replaced
        // by exactly one destination.
        CommonUtils2.replaceScreens(
            router,
            *arrayOf<Screen>(
                if (featureToggle.isIpoV11Enabled()) {
                    IpoCancelOrderNewScreen(screenData.uuid)
                } else {
                    IpoCancelOrderOldScreen(screenData.uuid)
                }
            )
        )
    }
}
