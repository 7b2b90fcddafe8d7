/*
 * Acts as an invisible redirect step: it reads a ProxyHistoryScreen from its arguments and swaps
 * itself out for a RootHistoryScreen through the nearest parent router. When the screen carries an
 * agreement number, ProxyHistoryViewModel loads the agreement first and each value from
 * selectedAgreement triggers the replacement. Otherwise the screen fields are copied straight into
 * RootHistoryScreen.
 */
package inv.feature.history.impl.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import app.bundle.BundleCompat
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.history.api.presentation.navigation.ProxyHistoryScreen
import inv.feature.history.impl.di.HistoryFeatureImpl
import inv.feature.history.impl.presentation.navigation.RootHistoryScreen
import inv.feature.history.impl.presentation.viewmodel.ProxyHistoryViewModel
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.findConveyRouterInParents
import unnamed.replaceScreens

public class ProxyHistoryFragment : BaseScopeFragment(0) {

    public override val dependencies: List<HistoryFeatureImpl> = listOf(HistoryFeatureImpl)

    private val viewModel by viewModel<ProxyHistoryViewModel>()

    /**
     * Built on first access, which here is onViewCreated; it throws if the fragment has no
     * arguments or the "convey_screen" entry is missing.
     */
    public val screen: ProxyHistoryScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", ProxyHistoryScreen::class.java))
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = Space(context)

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With an agreement number the agreement is loaded first; otherwise the screen data is forwarded as is.
        screen.agreementNumber?.run {
            viewModel.loadAgreement(this)
            // launch returns a non-null Job, so the run block never yields null and the elvis
            // branch runs only when agreementNumber is null. Collection is bound to the view
            // lifecycle and stops when the view is destroyed.
            lifecycleScope(viewLifecycleOwner).launch {
                viewModel.selectedAgreement
                    .collect {
                        // Each emission replaces the screens again, and this path carries only the
                        // agreement and the tab into RootHistoryScreen.
                        findConveyRouterInParents().replaceScreens(
                            RootHistoryScreen(agreement = it, numberTab = screen.numberTab),
                        )
                    }
            }
        } ?: findConveyRouterInParents().replaceScreens(
            RootHistoryScreen(screen.destination, screen.operationId, screen.agreement, screen.numberTab),
        )
    }
}
