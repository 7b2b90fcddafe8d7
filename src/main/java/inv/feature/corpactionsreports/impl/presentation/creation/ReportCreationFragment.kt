/*
 * Drives a report-creation form. It reads a ReportCreationScreen from the arguments, builds a Koin
 * view model for that screen's report type, and renders the view model's state into a RecyclerView
 * of cells. The list shows shimmer placeholders while loading, real cells with the action buttons
 * on success, and an error screen on failure. Picker dialogs hand their choices back through
 * fragment result keys, and most listeners copy the current report with the new selection, turn
 * validation off and pass it to updateReport. One-shot effects from eventFlow open those dialogs,
 * move to confirmation or show a warning snackbar, and every listener and collector is registered
 * in onViewCreated against the view lifecycle.
 */
package inv.feature.corpactionsreports.impl.presentation.creation

import unnamed.CommonUtils2
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.bundle.BundleCompat
import app.bundle.BundleCompat.getSerializableCompat
import app.clicks2.ClickListeners
import app.clicks2.ResourceText
import app.clicks2.ViewBindingDelegate
import app.feature.DependencyProvider
import app.instrument.model2.InstrumentState
import app.instrument.model2.TimeSpan
import androidx.lifecycle.lifecycleScope
import app.result2.LoadResult
import androidx.fragment.app.setFragmentResultListener as listenForResult
import app.toolbar2.ToolbarElevationListener
import scroll.attachScrollListener as setupScrollListener
import velnotro.creation.state.CreationEffect
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.corpactionscoreui.presentation.extensions.setupErrorScreen
import inv.feature.corpactionscoreui.presentation.shimmer.MelteNorCheckboxShimmerCell
import inv.feature.corpactionscoreui.presentation.shimmer.FensaVioInfoShimmerCell
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.api.domain.models.toResourceText
import ui.handlers.CellEventHandler
import inv.feature.corpactionsreports.impl.databinding.ReportCreationBinding
import inv.feature.corpactionsreports.impl.di.VelnoTroReportsDi
import inv.feature.corpactionsreports.impl.domain.common.DatePeriod
import inv.feature.corpactionsreports.impl.domain.creation.models.DepoAcc
import inv.feature.corpactionsreports.impl.domain.creation.models.SecInfo
import inv.feature.corpactionsreports.impl.presentation.ReportConfirmationScreen
import inv.feature.corpactionsreports.impl.presentation.ReportCreationScreen
import inv.feature.corpactionsreports.impl.presentation.ReportsChooseAccountDialog
import inv.feature.corpactionsreports.impl.presentation.ReportsChooseDateDialog
import inv.feature.corpactionsreports.impl.presentation.ReportsChooseDepoNumberDialog
import inv.feature.corpactionsreports.impl.presentation.ReportsChooseDepoSectionDialog
import inv.feature.corpactionsreports.impl.presentation.ReportsChooseInstrumentDialog
import inv.feature.corpactionsreports.impl.presentation.ReportsChoosePeriodDialog
import inv.feature.corpactionsreports.impl.presentation.creation.cell.ReportCreationShimmerCell
import inv.feature.corpactionsreports.impl.presentation.creation.models.DepoSectionVariant
import inv.feature.corpactionsreports.impl.presentation.creation.models.InstrumentVariant
import inv.feature.market.search.api.domain.model.SelectionMode
import inv.feature.market.search.api.presentation.navigation.MarketSearchScreen
import inv.requkler.CellAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.melrano.investor.R

internal class ReportCreationFragment : BaseScopeFragment(R.layout.report_creation), DependencyProvider {

    /**
     * Exposes the reports DI module through DependencyProvider.
     */
    override val dependencies = listOf(VelnoTroReportsDi.INSTANCE)

    /**
     * Lazy without synchronization. requireNotNull throws IllegalStateException when the arguments
     * lack a ReportCreationScreen under "convey_screen", so the arguments must be set before the
     * first read.
     */
    private val screen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", ReportCreationScreen::class.java))
    }

    private val binding by ViewBindingDelegate(ReportCreationBinding::bind)

    /**
     * Built once per fragment instance rather than per view, so it survives view recreation and is
     * attached to each new RecyclerView through setDetachableAdapter.
     */
    private val adapter = CellAdapter().apply {
        addDecorator(CellEventHandler(this@ReportCreationFragment, 0))
    }

    /**
     * The first access reads screen, so the view model cannot be resolved before the arguments
     * exist.
     */
    internal val viewModel: ReportCreationViewModel by viewModel {
        parametersOf(screen.type)
    }

    /**
     * Built once and reused on every Loading state: one info shimmer, SHIMMER_CELL_COUNT creation
     * shimmers and one checkbox shimmer, which is 1 + 4 + 1 = 6 placeholder cells.
     */
    private val shimmerCells = buildList {
        add(FensaVioInfoShimmerCell(false))
        addAll(List(SHIMMER_CELL_COUNT) { ReportCreationShimmerCell() })
        add(MelteNorCheckboxShimmerCell())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Back goes through the activity's OnBackPressedDispatcher; if the toolbar context is
            // not a ComponentActivity, the click does nothing.
            toolbar.setNavigationOnClickListener {
                (toolbar.context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
            }

            toolbar.title = screen.type.toResourceText().resolve(toolbar.resources)

            rvItems.setupScrollListener()
            rvItems.layoutManager = LinearLayoutManager(context)
            setDetachableAdapter(rvItems, adapter)
            rvItems.addOnScrollListener(
                ToolbarElevationListener(
                    resources,
                    binding.toolbar
                )
            )

            // Retrying from the error screen reloads through the view model, and the state
            // collector below swaps the views back.
            error.setupErrorScreen {
                viewModel.loadData()
            }

            // Each click on the action button asks the view model to create the report, passed
            // through the throttled click helper.
            ClickListeners.setThrottledClickListener({ viewModel.createReport() }, btnAction)

            // Every result listener returns early when the payload is missing or the report is
            // still null, so results that arrive before the data loads are dropped. Picking an
            // account clears the downstream choices. If the account has exactly one security info,
            // it is preselected along with its only depo section; for example, an account with two
            // security infos leaves both null.
            listenForResult("depo_acc_request_key") { _, bundle ->
                val depoAcc = BundleCompat.getParcelableCompat(bundle, "depo_acc_request_key", DepoAcc::class.java)
                    ?: return@listenForResult
                val state = viewModel.report ?: return@listenForResult
                // A single security info or depo section is selected right away
                val secInfo = depoAcc.details.secInfos.singleOrNull()
                viewModel.updateReport(
                    state.copy(
                        summary = state.summary.copy(
                            selectedDepoAcc = depoAcc,
                            selectedSecInfo = secInfo,
                            selectedDepoSec = secInfo?.depoSecs?.singleOrNull(),
                            isLetterSelected = false,
                        ),
                        isValidationActive = false,
                    )
                )
            }

            // A new security info replaces the depo section with its only one, or null when it has
            // zero or several.
            listenForResult("sec_info_request_key") { _, bundle ->
                val secInfo = BundleCompat.getParcelableCompat(bundle, "sec_info_request_key", SecInfo::class.java)
                    ?: return@listenForResult
                val state = viewModel.report ?: return@listenForResult
                viewModel.updateReport(
                    state.copy(
                        summary = state.summary.copy(
                            selectedSecInfo = secInfo,
                            selectedDepoSec = secInfo.depoSecs.singleOrNull(),
                        ),
                        isValidationActive = false,
                    )
                )
            }

            listenForResult("depo_sec_request_key") { _, bundle ->
                val variant =
                    BundleCompat.getParcelableCompat(bundle, "depo_sec_request_key", DepoSectionVariant::class.java)
                        ?: return@listenForResult
                // The All variant maps to null, so no single section stays selected.
                val depoSec = when (variant) {
                    DepoSectionVariant.All -> null
                    is DepoSectionVariant.DepoSection -> variant.depoSec
                }
                val state = viewModel.report ?: return@listenForResult
                viewModel.updateReport(
                    state.copy(summary = state.summary.copy(selectedDepoSec = depoSec), isValidationActive = false)
                )
            }

            // A single date is stored as a Date2 interval, replacing any period chosen before.
            listenForResult("date_request_key") { _, bundle ->
                val date = bundle.getLong("date_request_key")
                val state = viewModel.report ?: return@listenForResult
                viewModel.updateReport(
                    state.copy(
                        summary = state.summary.copy(selectedInterval = TimeSpan.Date2(date)),
                        isValidationActive = false,
                    )
                )
            }

            // The period's start and end millis become a Period2 interval, replacing any single
            // date.
            listenForResult("date_period_request_key") { _, bundle ->
                val dateRange =
                    BundleCompat.getParcelableCompat(bundle, "date_period_request_key", DatePeriod::class.java)
                        ?: return@listenForResult
                val state = viewModel.report ?: return@listenForResult
                viewModel.updateReport(
                    state.copy(
                        summary = state.summary.copy(selectedInterval = TimeSpan.Period2(dateRange.startDateInMillis, dateRange.endDateInMillis)),
                        isValidationActive = false,
                    )
                )
            }

            listenForResult("instrument_variant_request_key") { _, bundle ->
                when (getSerializableCompat(bundle, "instrument_variant_request_key", InstrumentVariant::class.java)) {
                    // Choosing opens market search in RETURN_DETAILS mode instead of changing the
                    // report here.
                    InstrumentVariant.Choose -> {
                        CommonUtils2.navigateForward(
                            CommonUtils2.findConveyRouterInParents(this@ReportCreationFragment),
                            MarketSearchScreen(SelectionMode.RETURN_DETAILS, false)
                        )
                    }

                    // Clearing resets the instrument to InstrumentState.Empty.
                    InstrumentVariant.ClearInstrument -> {
                        val state = viewModel.report ?: return@listenForResult
                        viewModel.updateReport(
                            state.copy(
                                summary = state.summary.copy(selectedInstrument = InstrumentState.Empty),
                                isValidationActive = false,
                            )
                        )
                    }

                    null -> Unit
                }
            }

            // Both title and ISIN must be non-blank to build an instrument; otherwise a warning
            // snackbar is shown. A valid result is still dropped when the report is null.
            listenForResult("instrument_selected") { _, bundle ->
                val instrumentTitle = bundle.getString("instrument_selected_title")
                val instrumentIsin = bundle.getString("instrument_selected_isin")

                if (!instrumentTitle.isNullOrBlank() && !instrumentIsin.isNullOrBlank()) {
                    val instrument = InstrumentState.Instrument(
                        instrumentTitle,
                        isin = instrumentIsin,
                    )
                    val state = viewModel.report ?: return@listenForResult
                    viewModel.updateReport(
                        state.copy(
                            summary = state.summary.copy(selectedInstrument = instrument),
                            isValidationActive = false,
                        )
                    )
                } else {
                    showMessage(ResourceText.ResIdText(R.string.reports_creation_instrument_selection_error))
                }
            }

            // Collected in the view lifecycle scope, so state keeps rendering until the view is
            // destroyed, unlike the effect flow below, which pauses under STARTED. The three
            // checks are separate ifs, and each emission applies whichever of them match.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.stateFlow.collect {
                    if (it.value is LoadResult.Loading) {
                        error.isVisible = false
                        rvItems.isVisible = true
                        // Loading swaps in the shimmer cells and hides the buttons.
                        adapter.updateSections(shimmerCells, true)

                        buttonsContainer.isVisible = false
                    }

                    if (it.isSuccess) {
                        // Button visibility is the marker for whether content was already shown.
                        // The first success after loading or failure scrolls to the top, while
                        // later successes, such as those after updateReport, keep the scroll
                        // position.
                        val isContentAlreadyDisplayed = buttonsContainer.isVisible
                        if (!isContentAlreadyDisplayed) rvItems.scrollToPosition(0)

                        error.isVisible = false
                        rvItems.isVisible = true
                        // Null data renders as an empty list.
                        adapter.updateSections(it.data.orEmpty(), true)

                        buttonsContainer.isVisible = true
                    }

                    // Failure shows the error screen and hides both the list and the buttons.
                    if (it.value is LoadResult.Failure) {
                        error.isVisible = true
                        rvItems.isVisible = false

                        buttonsContainer.isVisible = false
                    }
                }
            }

            // Effects are delivered only while the view is at least STARTED, so dialogs and
            // navigation never fire in the background.
            viewModel.eventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect()
        }
    }

    /**
     * A private extension that launches into the view lifecycle scope and returns at once, so it
     * does not suspend onViewCreated the way a terminal collect would. Every dialog and screen is
     * routed through the convey router found in the parent chain.
     */
    private fun Flow<CreationEffect>.collect() {
        onEach { effect ->
            when (effect) {
                is CreationEffect.ShowChooseAccountDialog -> {
                    CommonUtils2.showDialog(
                        CommonUtils2.findConveyRouterInParents(this@ReportCreationFragment),
                        ReportsChooseAccountDialog(
                            title = getString(R.string.reports_creation_broker_account_hint),
                            effect.brokContractDepoAcc,
                        )
                    )
                }

                is CreationEffect.ShowChooseDateDialog -> {
                    // Date and period dialogs take their parameters straight from the effect.
                    CommonUtils2.showDialog(
                        CommonUtils2.findConveyRouterInParents(this@ReportCreationFragment),
                        ReportsChooseDateDialog(effect.params)
                    )
                }

                is CreationEffect.ShowChooseDepoNumberDialog -> {
                    // The depo number dialog lists the effect's security infos.
                    CommonUtils2.showDialog(
                        CommonUtils2.findConveyRouterInParents(this@ReportCreationFragment),
                        ReportsChooseDepoNumberDialog(
                            title = getString(R.string.reports_creation_depo_number_hint),
                            effect.secInfo,
                        )
                    )
                }

                is CreationEffect.ShowChooseDepoSectionDialog -> {
                    // The depo section dialog lists the effect's sections.
                    CommonUtils2.showDialog(
                        CommonUtils2.findConveyRouterInParents(this@ReportCreationFragment),
                        ReportsChooseDepoSectionDialog(
                            title = getString(R.string.reports_creation_depo_section_number_hint),
                            effect.depoSec,
                        )
                    )
                }

                is CreationEffect.ShowChoosePeriodDialog -> {
                    CommonUtils2.showDialog(
                        CommonUtils2.findConveyRouterInParents(this@ReportCreationFragment),
                        ReportsChoosePeriodDialog(effect.params)
                    )
                }

                // ResetEffect moves forward to the confirmation screen for the same report type.
                CreationEffect.ResetEffect -> {
                    CommonUtils2.navigateForward(
                        CommonUtils2.findConveyRouterInParents(this@ReportCreationFragment),
                        ReportConfirmationScreen(type = screen.type)
                    )
                }

                // DismissEffect opens the instrument choice dialog, whose answer arrives on
                // "instrument_variant_request_key".
                CreationEffect.DismissEffect -> {
                    CommonUtils2.showDialog(
                        CommonUtils2.findConveyRouterInParents(this@ReportCreationFragment),
                        ReportsChooseInstrumentDialog.instance
                    )
                }

                is CreationEffect.ShowSnackbar -> {
                    // Snackbar text from the view model shares the same warning style as local
                    // errors.
                    showMessage(effect.text)
                }
            }

        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Resolves the ResourceText with the fragment's resources and anchors the snackbar above the
     * action button. It needs an attached context and a live binding, so it is only called while
     * the view exists.
     */
    private fun showMessage(resourceText: ResourceText) {
        CommonUtils2.makeWarningSnackbar(
            context = requireContext(),
            parent = binding.root,
            message = resourceText.resolve(resources).toString(),
            anchorView = binding.btnAction
        ).show()
    }

    private companion object {
        /**
         * Only the middle creation shimmers; the info and checkbox shimmers are added around them.
         */
        const val SHIMMER_CELL_COUNT = 4
    }

}
