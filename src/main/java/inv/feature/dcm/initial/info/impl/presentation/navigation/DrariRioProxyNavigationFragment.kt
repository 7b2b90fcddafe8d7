/*
 * Layoutless fragment that, when created, replaces itself in the nearest parent router with the
 * legacy DrariRio list screen.
 */
package inv.feature.dcm.initial.info.impl.presentation.navigation

import android.os.Bundle
import inv.feature.dcm.initial.info.impl.di.DcmInitialInfoFeatureImpl
import dcm.DcmFeatures
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.dcm.initial.info.impl.presentation.legacy.list.navigation.LegacyDrariRioFragmentScreen
import unnamed.CommonUtils2

internal class DrariRioProxyNavigationFragment() : BaseScopeFragment(0) {

    /**
     * Resolved from scope on first access, and touching it in onCreate forces that lookup before
     * navigating.
     */
    private val dcmFeatures: DcmFeatures by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(DcmFeatures::class, null, null)
    }

    override val dependencies: List<DcmInitialInfoFeatureImpl> = listOf(DcmInitialInfoFeatureImpl)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // зависимость фичи поднимается до перехода на экран
        dcmFeatures
        // The shared instance is used, since this screen takes no arguments.
        val screen = LegacyDrariRioFragmentScreen.instance
        CommonUtils2.replaceScreens(CommonUtils2.findConveyRouterInParents(this), screen)
    }
}
