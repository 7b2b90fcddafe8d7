package inv.feature.dcm.initial.info.impl.presentation.navigation

import android.os.Bundle
import app.module.DcmFeatureDependencies
import dcm.DcmFeatures
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.dcm.initial.info.impl.presentation.legacy.list.navigation.LegacyDrariRioFragmentScreen
import navigation.NavigationUtils

internal class DrariRioProxyNavigationFragment() : BaseScopeFragment(0) {

    /**
     * Only read from onCreate, so the unsynchronized lazy mode is enough.
     */
    private val dcmFeatures: DcmFeatures by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(null, DcmFeatures::class, null)
    }

    override val dependencies: List<DcmFeatureDependencies> = listOf(DcmFeatureDependencies)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // зависимость фичи поднимается до перехода на экран
        dcmFeatures
        // Needs no arguments: the legacy list screen is a single object.
        val screen = LegacyDrariRioFragmentScreen
        NavigationUtils.navigateTo(NavigationUtils.getNavigator(this), screen)
    }
}
