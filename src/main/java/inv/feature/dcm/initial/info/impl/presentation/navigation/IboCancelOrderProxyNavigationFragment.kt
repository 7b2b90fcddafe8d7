/*
 * Layoutless fragment that gets an IboOrderDetailsScreen in its arguments and, once created,
 * replaces itself in the nearest parent router with the legacy cancel-order screen for that order.
 * Both the arguments and DcmFeatures are read lazily and are first touched in onCreate.
 */
package inv.feature.dcm.initial.info.impl.presentation.navigation

import android.os.Bundle
import app.bundle.BundleCompat
import inv.feature.dcm.initial.info.impl.di.DcmInitialInfoFeatureImpl
import dcm.DcmFeatures
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.dcm.initial.info.api.presentation.IboOrderDetailsScreen
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.navigation.LegacyIboCancelOrderFragmentScreen
import unnamed.CommonUtils2

internal class IboCancelOrderProxyNavigationFragment() : BaseScopeFragment(0) {

    /**
     * The screen must be stored under "convey_screen". If it is missing, requireNotNull throws
     * IllegalArgumentException and onCreate fails.
     */
    private val screen: IboOrderDetailsScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", IboOrderDetailsScreen::class.java)
        ) as IboOrderDetailsScreen
    }
    /**
     * Resolved from scope only when first read, which onCreate does on purpose before replacing
     * the screen.
     */
    private val dcmFeatures: DcmFeatures by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(DcmFeatures::class, null, null)
    }

    override val dependencies: List<DcmInitialInfoFeatureImpl> = listOf(DcmInitialInfoFeatureImpl)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // зависимость фичи поднимается до перехода на экран
        dcmFeatures
        // Replaces itself with the legacy cancel-order screen with the same orderId.
        CommonUtils2.replaceScreens(
            CommonUtils2.findConveyRouterInParents(this),
            LegacyIboCancelOrderFragmentScreen(screen.orderId)
        )
    }
}
