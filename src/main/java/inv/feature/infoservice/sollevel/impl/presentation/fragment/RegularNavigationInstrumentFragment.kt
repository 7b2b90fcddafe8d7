/*
 * Routes to one of two instrument selection screens without showing any UI of its own. It reads
 * the RegularNavigationInstrumentScreen stored under "convey_screen", and in onCreateView it
 * replaces itself through the parent router with either a category detail screen or an instrument
 * screen. Unlike RegularNavigationFragment, it has no branch that goes back: both branches
 * navigate forward.
 */
package inv.feature.infoservice.sollevel.impl.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import app.di.module.DiModule
import app.settings2.FeatureToggles
import unnamed.findConveyRouterInParents
import unnamed.replaceScreens
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.infoservice.sollevel.api.presentation.navigation.RegularNavigationInstrumentScreen
import inv.feature.infoservice.sollevel.api.presentation.navigation.RegularSelectionCategoryDetailScreen
import inv.feature.infoservice.sollevel.api.presentation.navigation.RegularSelectionInstrumentScreen
import inv.feature.infoservice.sollevel.impl.di.SolleVelFeatureImpl

internal class RegularNavigationInstrumentFragment : BaseScopeFragment(0) {

    override val dependencies: List<DiModule> = listOf(SolleVelFeatureImpl)

    private val featureToggles: FeatureToggles by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(FeatureToggles::class, null, null)
    }

    /**
     * Fails with IllegalArgumentException when the argument is missing. The lookup first happens
     * during onCreateView.
     */
    private val screenData by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(
                requireArguments(),
                "convey_screen",
                RegularNavigationInstrumentScreen::class.java
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both targets receive the same five fields. The detail screen takes them by position, in
        // the order id, ticker, classCode, isin, from, so any change to its constructor order must
        // be mirrored here.
        if (featureToggles.isDetailSelection()) {
            findConveyRouterInParents().replaceScreens(
                RegularSelectionCategoryDetailScreen(
                    screenData.id,
                    screenData.ticker,
                    screenData.classCode,
                    screenData.isin,
                    screenData.from
                )
            )
        } else {
            findConveyRouterInParents().replaceScreens(
                RegularSelectionInstrumentScreen(
                    id = screenData.id,
                    isin = screenData.isin,
                    ticker = screenData.ticker,
                    classCode = screenData.classCode,
                    from = screenData.from
                )
            )
        }
        return null
    }
}
