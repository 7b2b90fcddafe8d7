/*
 * Acts as an invisible routing step. It reads the RegularNavigationScreen passed under the
 * "convey_screen" argument, and in onCreateView it asks the nearest router in its parents either
 * to replace it with a selection screen or to go back, depending on feature toggles. It returns no
 * view, so nothing of its own is ever shown.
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
import unnamed.goBack
import unnamed.replaceScreens
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.infoservice.sollevel.api.presentation.navigation.RegularNavigationScreen
import inv.feature.infoservice.sollevel.api.presentation.navigation.RegularSelectionCategoryScreen
import inv.feature.infoservice.sollevel.api.presentation.navigation.RegularSelectionScreen
import inv.feature.infoservice.sollevel.impl.di.SolleVelFeatureImpl

internal class RegularNavigationFragment : BaseScopeFragment(0) {

    override val dependencies: List<DiModule> = listOf(SolleVelFeatureImpl)

    private val featureToggles: FeatureToggles by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(FeatureToggles::class, null, null)
    }

    /**
     * Throws IllegalArgumentException if the argument is absent. Because it is lazy, it is read
     * only in the enabled branch, so the go-back path never touches the arguments.
     */
    private val screenData by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "convey_screen", RegularNavigationScreen::class.java)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the toggle is off, the router goes back. When it is on and category selection is
        // also on, the category screen is shown and also receives isOtherSelections. Otherwise the
        // plain selection screen is shown with only id and from.
        if (featureToggles.isRegularNavigationEnabled()) {
            if (featureToggles.isCategorySelection()) {
                findConveyRouterInParents().replaceScreens(
                    RegularSelectionCategoryScreen(
                        screenData.id,
                        screenData.from,
                        screenData.isOtherSelections

                    )
                )
            } else {
                findConveyRouterInParents().replaceScreens(
                    RegularSelectionScreen(
                        screenData.id,
                        screenData.from
                    )
                )
            }
        } else {
            findConveyRouterInParents().goBack()
        }
        return null
    }
}
