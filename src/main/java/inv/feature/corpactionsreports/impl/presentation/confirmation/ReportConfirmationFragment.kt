/*
 * Shows a confirmation screen for the report type read from the fragment arguments, with a view
 * model created for that type. Loading states from the view model switch between a progress
 * indicator and the item list with the action buttons, and successful data is handed to the cell
 * adapter. Pressing the action button logs analytics from the view model's report, then calls
 * confirm. The resulting UI events either move forward to the result screen or re-enable the
 * button and show a warning snackbar.
 */
package inv.feature.corpactionsreports.impl.presentation.confirmation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.toolbar2.ToolbarElevationListener
import app.bundle.BundleCompat
import dependencies.DependencyProvider
import app.snackbar.Snackbar as DesignSnackbar
import app.uievents.UiEvent
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.impl.databinding.ReportConfirmationBinding
import inv.feature.corpactionsreports.impl.di.VelnoTroReportsDi
import inv.feature.corpactionsreports.impl.presentation.ReportConfirmationScreen
import inv.feature.corpactionsreports.impl.presentation.ReportResultScreen
import inv.requkler.CellAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.result2.LoadResult
import ru.melrano.investor.R
import app.text6.resolveLabel
import inv.feature.corpactionsreports.api.domain.models.toResourceText
import app.clicks2.ViewBindingDelegate
import unnamed.findConveyRouterInParents
import unnamed.goBack
import unnamed.navigateForward
import unnamed.showWarningSnackbar
import androidx.lifecycle.viewModelScope
import lifecycle.LifecycleScopes

internal class ReportConfirmationFragment
    : BaseScopeFragment(R.layout.report_confirmation),
    DependencyProvider {

    // Keeps the last warning snackbar so that the next confirm click can dismiss it first.
    private var snackbar: DesignSnackbar? = null

    // Read once from the "convey_screen" argument. requireNotNull throws if that argument is
    // missing, and NONE means this lazy is not synchronized.
    private val screen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(
                requireArguments(),
                "convey_screen",
                ReportConfirmationScreen::class.java
            )
        )
    }

    private val binding by ViewBindingDelegate(ReportConfirmationBinding::bind)
    // The view model is built with screen.type, so the fragment's arguments must already be set
    // when the view model is first used.
    private val viewModel by viewModel<ReportConfirmationViewModel> {
        parametersOf(screen.type)
    }
    private val requklerAdapter by lazy { CellAdapter() }

    // Supplies the VelnoTroReportsDi module through DependencyProvider.
    override val dependencies = listOf(VelnoTroReportsDi.INSTANCE)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            toolbar.setNavigationOnClickListener {
                findConveyRouterInParents().goBack()
            }
            toolbar.title = screen.type.toResourceText().resolve(resources)
            rvItems.layoutManager = LinearLayoutManager(context)
            rvItems.setDetachableAdapter(requklerAdapter)
            rvItems.addOnScrollListener(ToolbarElevationListener(resources, toolbar))
            // The button shows loading and is disabled until a ShowSnackbar event re-enables it,
            // which blocks repeated confirm calls while one is pending.
            btnAction.setOnButtonClickListener {
                btnAction.startLoading()
                btnAction.button.isEnabled = false
                snackbar?.dismiss()
                with(viewModel) {
                    with(report) {
                        // The third argument reports only whether a depo security is selected, not
                        // which one.
                        analytics.confirmClicked(
                            reportType,
                            isLetterSelected,
                            selectedDepoSec != null,
                            resolveLabel(selectedInstrument),
                        )
                    }
                    confirm()
                }
            }
        }
        // Collects state for as long as the view lifecycle scope is active, not only while the
        // view is started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                if (state.value is LoadResult.Loading) {
                    binding.apply {
                        progress.root.isVisible = true
                        buttonsContainer.isVisible = false
                        rvItems.isVisible = false
                    }
                }
                // A success state shows the list and buttons and passes the value to the adapter
                // as its sections.
                if (state.isSuccess) {
                    @Suppress("UNCHECKED_CAST")
                    val data = state.value as List<Nothing>
                    binding.apply {
                        progress.root.isVisible = false
                        rvItems.isVisible = true
                        buttonsContainer.isVisible = true
                    }
                    requklerAdapter.updateSections(data, true)
                }
            }
        }
        // Events are collected only while the view is at least STARTED, so navigation and
        // snackbars do not run while the fragment is stopped.
        viewModel.eventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    // Idle means confirmation finished, so the result screen opens for the same
                    // report type.
                    UiEvent.Idle -> findConveyRouterInParents().navigateForward(
                        ReportResultScreen(screen.type)
                    )

                    is UiEvent.ShowSnackbar -> with(binding) {
                        // Restores the button so the user can retry after a failure.
                        btnAction.apply {
                            stopLoading()
                            button.isEnabled = true
                        }
                        showWarningSnackbar(
                            requireContext(),
                            root,
                            event.text.resolve(resources).toString(),
                            btnAction
                        ).also {
                            // Stored so the next click can dismiss it.
                            snackbar = it
                        }.show()
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
