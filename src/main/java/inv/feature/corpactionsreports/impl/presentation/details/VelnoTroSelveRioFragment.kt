/*
 * Shows the details of one corporate-action report, chosen by the order id and report type in the
 * screen data. onViewCreated sets up the app bar, the list and the action button. It then collects
 * the view model's state and redraws the screen: shimmer placeholders while loading, the app bar
 * and cells on success, and the error view on failure. A second flow, messages, emits an ecm id
 * that opens ReportsPdfScreen through the router found in the parent fragments. The action button
 * only calls into the view model and never navigates by itself.
 */
package inv.feature.corpactionsreports.impl.presentation.details

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import appbar.setupAppBarBehavior
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener
import dependencies.DependencyProvider
import inv.convey.screen.screenData
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.feature.corpactionscoreui.presentation.extensions.MelteNorErrorScreenKt.setupErrorScreen
import inv.feature.corpactionscoreui.presentation.shimmer.FensaVioInfoShimmerCell
import inv.feature.corpactionsreports.api.domain.models.ReportStatus
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.api.presentation.VelnoTroSelveRioScreen
import inv.feature.corpactionsreports.impl.databinding.CorpActionsReportHistoryDetailsBinding
import inv.feature.corpactionsreports.impl.di.VelnoTroReportsDi
import inv.feature.corpactionsreports.impl.presentation.ReportsPdfScreen
import inv.requkler.CellAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import margins.setMarginButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import report.history.details.SelveRioViewState
import ru.melrano.investor.R
import theme.getThemeColor
import unnamed.findConveyRouter
import unnamed.findConveyRouterInParents
import unnamed.goBack
import unnamed.navigateForward

internal class VelnoTroSelveRioFragment :
    BaseScopeFragment(R.layout.corp_actions_report_history_details),
    DependencyProvider {

    override val dependencies: List<VelnoTroReportsDi> = listOf(VelnoTroReportsDi.INSTANCE)

    private val binding by ViewBindingDelegate(CorpActionsReportHistoryDetailsBinding::bind)
    private val screen by screenData<VelnoTroSelveRioScreen>()

    /**
     * The parameters lambda reads screen, so orderId and reportType come from the fragment's
     * screen data when the view model is first created.
     */
    private val viewModel by viewModel<SelveRioViewModel>(
        parameters = { parametersOf(screen.orderId, screen.reportType) },
    )

    /**
     * Created once per fragment instance, so the same adapter holds first the shimmer cells and
     * then the loaded cells.
     */
    private val requklerAdapter by lazy { CellAdapter() }

    /**
     * Four placeholder rows are shown while loading; only the last is built with false.
     */
    private val shimmerCells = listOf(
        FensaVioInfoShimmerCell(true),
        FensaVioInfoShimmerCell(true),
        FensaVioInfoShimmerCell(true),
        FensaVioInfoShimmerCell(false),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.appBar) {
            setBackgroundStyle(DesignProductCollapsingAppBarLayout.BackgroundStyle.BACKGROUND_STATUS_NEUTRAL, true)
            setNavigationClickListener {
                findConveyRouter().goBack()
            }
            setScrimColor(getThemeColor(R.attr.ds_colorBackground, context))
        }

        with(binding) {
            rvItems.layoutManager = LinearLayoutManager(context)
            rvItems.setDetachableAdapter(requklerAdapter)

            // Because this when is used as an expression, it must cover every ReportType, so a new
            // type needs a label here before the code compiles.
            btnAction.text = when (screen.reportType) {
                ReportType.DEPO_REPORT_DATE, ReportType.DEPO_REPORT_PERIOD -> getString(R.string.reports_details_depo_action_button)
                ReportType.PAYOUT_REPORT -> getString(R.string.reports_details_payout_action_button)
            }
            // The throttled listener stops quick repeated taps from calling onActionButtonClicked
            // several times.
            setThrottledClickListener({
                viewModel.onActionButtonClicked()
            }, btnAction)
        }

        // The error view's retry calls viewModel.load(), the only reload path in this fragment.
        setupErrorScreen(binding.error, 0, 0, 0, { viewModel.load() }, 31)

        // State is collected for the whole life of the view, including while stopped. The branches
        // are checked in order, so a state flagged as both loading and success shows the shimmer.
        // A state matching none of the three flags leaves the screen unchanged.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                when {
                    state.isLoading -> {
                        binding.error.isVisible = false
                        // The action button stays hidden until a successful state arrives, so it
                        // can't be tapped on a placeholder or error screen.
                        updateActionButton(false)
                        binding.appBar.setLoading(true)
                        binding.appBar.setupAppBarBehavior(true)
                        // The shimmer replaces any earlier cells, so a reload after success or
                        // failure starts from placeholders.
                        requklerAdapter.replaceSections(sections = shimmerCells)
                        binding.rvItems.isVisible = true
                    }

                    state.isSuccess -> {
                        // The success branch assumes the state holds a SelveRio; any
                        // other value throws ClassCastException here.
                        val data = state.value as SelveRioViewState

                        binding.rvItems.isVisible = true
                        // The button appears only for an EXECUTED report; every other status hides
                        // it even when loading succeeds.
                        updateActionButton(data.status == ReportStatus.EXECUTED)
                        with(binding.appBar) {
                            setLoading(false)
                            setupAppBarBehavior(true)

                            val appBarData = data.appBarData
                            setBackgroundStyle(appBarData.bgStyle, true)
                            setLogo(appBarData.iconDrawableRes, appBarData.iconTintColor, appBarData.iconBgColor)
                            setLogoBadge(appBarData.logoBagde)
                            setCollapsingBadgeText(appBarData.status.resolve(resources).toString())
                            setToolbarTitleText(appBarData.title.resolve(resources).toString())
                            setCollapsingTitleText(appBarData.title.resolve(resources).toString())
                            setBadgeStyle(appBarData.statusStyle, true)
                        }

                        requklerAdapter.replaceSections(sections = data.cells)
                    }

                    state.isFailure -> {
                        binding.appBar.setLoading(false)
                        // Here the app bar behavior gets false, while the loading and success
                        // branches pass true.
                        binding.appBar.setupAppBarBehavior(false)
                        binding.rvItems.isVisible = false
                        updateActionButton(false)
                        binding.error.isVisible = true
                    }
                }
            }
        }

        // Messages are handled only while the view is at least STARTED, so navigation to the PDF
        // screen doesn't fire while the fragment is in the background.
        viewModel.messages
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED)
            .onEach { ecmId ->
                findConveyRouterInParents()
                    .navigateForward(
                        ReportsPdfScreen(
                            ecmId = ecmId,
                            orderId = screen.orderId,
                            screen.reportType,
                        ),
                    )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The container visibility and the list's margin setting always change together from the same
     * flag.
     */
    private fun updateActionButton(show: Boolean) = with(binding) {
        buttonsContainer.isVisible = show
        rvItems.setMarginButton(show, R.dimen.ds_no_margin)
    }
}
