/*
 * Decides, when its view is created, which portfolio screen to show and starts that screen in a
 * new stack hosted by this fragment. The fragment's own view is an empty Space. The composite
 * screen is chosen only when the scoped PortfolioFormatter reports isAvailable and ExpandableState
 * is not expanded; otherwise the regular screen is used. Both screens are built from one
 * PortfolioRootScreen argument.
 */
package inv.feature.portfolio.main.composite.impl.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import app.bundle.BundleCompat
import app.portfolio.PortfolioFormatter
import app.portfolio.toggle.ExpandableState
import inv.convey.screen.Screen
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.portfolio.main.composite.api.navigation.PortfolioMainCompositeScreen
import inv.feature.portfolio.main.composite.api.navigation.PortfolioRootScreen
import inv.feature.portfolio.main.presentation.navigation.PortfolioScreen
import app.currency3.UiHelpers
import di.modules.FactoryModule

/**
 * Root Fragment for displaying Portfolio (composite or regular)
 *
 * Основной фрагмент для отображения Портфеля (композитного или обычного)
 */
class PortfolioRootFragment : BaseScopeFragment(0) {

    override val dependencies = listOf(FactoryModule)

    private val compositeFeatureFlag = lazy(LazyThreadSafetyMode.NONE) {
        scope.get<PortfolioFormatter>()
    }

    /**
     * Parsed once and cached. requireNotNull throws if the "convey_screen" argument is missing, so
     * getRootScreen fails the same way.
     */
    private val screenData = lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(
                requireArguments(),
                "convey_screen",
                PortfolioRootScreen::class.java,
            ),
        )
    }

    fun getRootScreen(): PortfolioRootScreen {
        return screenData.value
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Placeholder only; the visible content comes from the stack started in onViewCreated.
        return Space(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val expanded = scope.get<ExpandableState>().isExpanded()

        // For example, available true with expanded false gives the composite screen; available
        // true with expanded true, or available false, gives PortfolioScreen.
        val screen: Screen = if (compositeFeatureFlag.value.isAvailable() && !expanded) {
            PortfolioMainCompositeScreen(
                getRootScreen().from,
                getRootScreen().agreementNumber,
                getRootScreen().screenType,
            )
        } else {
            // Unlike the composite branch, this one passes landingType instead of screenType.
            PortfolioScreen(
                getRootScreen().from,
                getRootScreen().agreementNumber,
                getRootScreen().landingType,
            )
        }

        // Runs on each view creation, so the choice is made again whenever the view is recreated.
        UiHelpers.newStack(this, 100, arrayOf(screen))
    }
}
