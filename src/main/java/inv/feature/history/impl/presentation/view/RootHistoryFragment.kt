/*
 * Turns a RootHistoryScreen into the concrete history screen by using AgreementViewModel's
 * LiveData as a relay. The fragment registers three observers that replace the current screens,
 * then writes one value chosen by the screen's destination. A main-agreement value leads to
 * HistoryScreen with the flag true, an alternate one leads to the flag false, and an operation id
 * leads to OperationHistoryDetailsScreen. The view is a blank View because nothing is drawn.
 */
package inv.feature.history.impl.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bundle.BundleCompat
import app.module.AgreementOption
import feature.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.history.api.presentation.model.HistoryDestinationType
import inv.feature.history.impl.presentation.navigation.HistoryScreen
import inv.feature.history.impl.presentation.navigation.OperationHistoryDetailsScreen
import inv.feature.history.impl.presentation.navigation.RootHistoryScreen
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.findConveyRouterInParents
import unnamed.replaceScreens
import agreement3.AgreementViewModel

public class RootHistoryFragment : BaseScopeFragment(0),
    DependencyProvider {

    public override val dependencies: List<AgreementOption> = listOf(AgreementOption)

    public val screen: RootHistoryScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", RootHistoryScreen::class.java))
    }

    private val viewModel by viewModel<AgreementViewModel>()

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = View(context)

    public override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are tied to viewLifecycleOwner, so updates arriving after the view is
        // destroyed cause no navigation.
        viewModel.agreementEvent.observe(viewLifecycleOwner) {
            findConveyRouterInParents().replaceScreens(
                HistoryScreen(agreement = it, true, screen.numberTab),
            )
        }

        viewModel.agreementAlt.observe(viewLifecycleOwner) {
            findConveyRouterInParents().replaceScreens(
                HistoryScreen(agreement = it, false, screen.numberTab),
            )
        }

        viewModel.message.observe(viewLifecycleOwner) {
            findConveyRouterInParents().replaceScreens(OperationHistoryDetailsScreen(it))
        }

        val destinationType = screen.destination
        val agreement = screen.agreement
        val operationId = screen.operationId
        // valueOf throws IllegalArgumentException when the destination string names no constant.
        // As an example, "ALT_AGREEMENT" sets mutableAgreementAlt, and the agreementAlt observer
        // then replaces the stack with HistoryScreen(agreement, false, numberTab).
        when (HistoryDestinationType.valueOf(destinationType)) {
            HistoryDestinationType.MAIN_AGREEMENT -> viewModel.mutableAgreementEvent.value = agreement
            HistoryDestinationType.ALT_AGREEMENT -> viewModel.mutableAgreementAlt.value = agreement
            // A null operation id becomes an empty string, so the details screen is still opened.
            HistoryDestinationType.DETAIL_OPERATION -> viewModel.mutableMessage.value = operationId.orEmpty()
            else -> viewModel.mutableAgreementEvent.value = agreement
        }
    }
}
