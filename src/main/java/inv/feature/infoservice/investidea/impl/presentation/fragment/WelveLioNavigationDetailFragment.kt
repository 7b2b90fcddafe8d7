/*
 * Replaces itself with a detail screen as soon as it creates its view. It reads the navigation
 * screen from the "convey_screen" argument and a config flag from the DI scope. It then hands the
 * same idea id, ISIN, ticker and source to either the vote detail screen or the plain detail
 * screen on the nearest router found among its parents.
 */
package inv.feature.infoservice.investidea.impl.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat as BundleParcels
import app.welvelio.WelveLioConfig
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.infoservice.investidea.api.presentation.navigation.WelveLioDetailScreen
import inv.feature.infoservice.investidea.api.presentation.navigation.WelveLioNavigationDetailScreen
import inv.feature.infoservice.investidea.api.presentation.navigation.WelveLioVoteDetailScreen
import app.di5.RoutingModule
import unnamed.CommonUtils2

internal class WelveLioNavigationDetailFragment : BaseScopeFragment(0) {
    override val dependencies: List<RoutingModule> = listOf(RoutingModule)

    /**
     * Resolved from the fragment's scope on first access, so the scope must be ready by
     * onCreateView; NONE skips locking, so it should only be read on the main thread.
     */
    private val voteDetailFlag: WelveLioConfig by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<WelveLioConfig>()
    }

    /**
     * requireArguments throws if the fragment has no arguments, and requireNotNull throws if
     * nothing of this type is stored under "convey_screen".
     */
    private val screen: WelveLioNavigationDetailScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleParcels.getParcelable(
                requireArguments(),
                "convey_screen",
                WelveLioNavigationDetailScreen::class.java
            )
        )
    }

    // Has no view of its own: replaces itself with the matching detail screen.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the target screen type depends on the flag; both branches forward the same four
        // fields unchanged.
        if (voteDetailFlag.isRedesignEnabled) {
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                WelveLioVoteDetailScreen(screen.ideaId, screen.isin, screen.ticker, screen.from)
            )
        } else {
            CommonUtils2.replaceScreens(
                CommonUtils2.findConveyRouterInParents(this),
                WelveLioDetailScreen(screen.ideaId, screen.isin, screen.ticker, screen.from)
            )
        }
        return null
    }
}
