package inv.feature.dcm.initial.info.impl.presentation.navigation

import android.os.Bundle
import bundle.BundleUtils
import app.module.DcmFeatureDependencies
import dcm.DcmFeatures
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.dcm.initial.info.api.presentation.IboDetailsScreen
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.navigation.LegacyIboDetailsFragmentScreen
import navigation.NavigationUtils

internal class IboDetailsProxyNavigationFragment() : BaseScopeFragment(0) {

    /**
     * Arguments must hold the screen under "convey_screen"; otherwise requireNotNull throws on
     * first access.
     */
    private val screen: IboDetailsScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleUtils.getParcelable(requireArguments(), "convey_screen", IboDetailsScreen::class.java)
        ) as IboDetailsScreen
    }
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
        // Forwards to the legacy details screen with the same agreementId.
        NavigationUtils.navigateTo(
            NavigationUtils.getNavigator(this),
            LegacyIboDetailsFragmentScreen(screen.agreementId)
        )
    }

}
