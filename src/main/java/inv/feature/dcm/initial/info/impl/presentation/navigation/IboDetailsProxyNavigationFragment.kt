/*
 * Layoutless fragment that gets an IboDetailsScreen in its arguments and, once created, replaces
 * itself in the nearest parent router with the legacy details screen for that bond. Its arguments
 * and DcmFeatures are resolved lazily, on first use in onCreate.
 */
package inv.feature.dcm.initial.info.impl.presentation.navigation

import android.os.Bundle
import app.bundle.BundleCompat
import inv.feature.dcm.initial.info.impl.di.DcmInitialInfoFeatureImpl
import dcm.DcmFeatures
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.dcm.initial.info.api.presentation.IboDetailsScreen
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.navigation.LegacyIboDetailsFragmentScreen
import unnamed.CommonUtils2

internal class IboDetailsProxyNavigationFragment() : BaseScopeFragment(0) {

    /**
     * This needs a parcelable under "convey_screen". Without one, requireNotNull throws
     * IllegalArgumentException on first access.
     */
    private val screen: IboDetailsScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", IboDetailsScreen::class.java)
        ) as IboDetailsScreen
    }
    /**
     * Looked up from scope only when first read, which onCreate forces before the screen swap.
     */
    private val dcmFeatures: DcmFeatures by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(DcmFeatures::class, null, null)
    }

    override val dependencies: List<DcmInitialInfoFeatureImpl> = listOf(DcmInitialInfoFeatureImpl)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // зависимость фичи поднимается до перехода на экран
        dcmFeatures
        // Replaces itself with the legacy details screen with the same bondId.
        CommonUtils2.replaceScreens(
            CommonUtils2.findConveyRouterInParents(this),
            LegacyIboDetailsFragmentScreen(screen.bondId)
        )
    }

}
