/*
 * Shows a reports screen as one RecyclerView whose CellAdapter holds four sections in a fixed
 * order: reports, hints, history header and history list. Three view-model flows are collected
 * while the view exists, and each one fills its own sections. A flow can swap shimmer
 * placeholders, loaded cells or error cells into those sections. The full-screen error view and
 * the list take turns being visible, driven only by the reports flow. Retrying from the error
 * screen calls loadReportsData(false), and a filter result from another screen calls
 * loadReportsData(true).
 */
package inv.feature.corpactionsreports.impl.presentation.main

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.cells.Cell
import app.cells.HeaderedItemList
import app.clicks.DispatchingClickListener
import app.listeners.CellActionDispatcher
import dependencies.DependencyProvider
import app.toolbar2.ToolbarElevationListener
import androidx.fragment.app.setFragmentResultListener
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.corpactionscoreui.presentation.extensions.setupErrorScreen
import inv.feature.corpactionscoreui.presentation.shimmer.MelteNorHistoryItemShimmerCell
import inv.feature.corpactionscoreui.presentation.shimmer.MelteNorSimpleTextShimmerCell
import inv.feature.corpactionsreports.impl.databinding.CorpActionsReportsMainBinding
import inv.feature.corpactionsreports.impl.di.VelnoTroReportsDi
import inv.feature.corpactionsreports.impl.presentation.main.cell.HistoryErrorCell
import inv.feature.corpactionsreports.impl.presentation.main.cell.ReportDepoHintsShimmerCell
import inv.requkler.CellAdapter
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.result2.LoadResult
import velnotro.back.VelnoTroBackCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.scroll.RecyclerViewHelper
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate
import reports.state.ReportsHistoryViewState
import reports.state.ReportsMainViewState
import lifecycle.LifecycleScopes
import fragmentresult.FragmentResults

/**
 * Also acts as a DependencyProvider, so the injected view model can be resolved from the listed
 * module.
 */
internal class VelnoTroReportsMainFragment : BaseScopeFragment(R.layout.corp_actions_reports_main),
    DependencyProvider {

    /**
     * The VelnoTroReportsDi module is exposed here so that the viewModel() delegate below can find
     * ReportsMainViewModel.
     */
    override val dependencies: List<VelnoTroReportsDi> = listOf(
        VelnoTroReportsDi.INSTANCE
    )

    private val binding by ViewBindingDelegate(CorpActionsReportsMainBinding::bind)
    internal val viewModel: ReportsMainViewModel by viewModel()

    /**
     * These three text shimmers are grouped into a nested list that becomes the reports section
     * footer.
     */
    private val simpleTextShimmers = listOf(
        MelteNorSimpleTextShimmerCell(true),
        MelteNorSimpleTextShimmerCell(true),
        MelteNorSimpleTextShimmerCell(false),
    )

    private val depoHintsShimmer = ReportDepoHintsShimmerCell()

    /**
     * Seven history placeholders are built once and diffed into the history list each time history
     * reports Loading.
     */
    private val historyShimmers = List(7) {
        MelteNorHistoryItemShimmerCell()
    }

    /**
     * The shimmer footer gives the reports section placeholder rows before any reports arrive.
     */
    private val reportsSection = HeaderedItemList().apply {
        val shimmer = HeaderedItemList()
        shimmer.addAll(simpleTextShimmers)
        setFooter(shimmer)
    }

    private val hintsSection = HeaderedItemList().apply {
        setFooter(depoHintsShimmer)
    }

    private val historyHeaderSection = HeaderedItemList()
    private val historyListSection = HeaderedItemList()

    /**
     * The error cells are lazy, so each is built once on first use and then reused by every later
     * insert.
     */
    private val historyErrorCell by lazy {
        HistoryErrorCell(0)
    }

    private val filterErrorCell by lazy {
        HistoryErrorCell(
            R.string.reports_main_filter_error_title,
            R.string.reports_main_filter_error_subtitle,
            false
        )
    }

    /**
     * The order of the sections passed here is the order in which they appear on screen.
     */
    private val adapter = CellAdapter().apply {
        addSections(
            listOf(
                reportsSection,
                hintsSection,
                historyHeaderSection,
                historyListSection
            )
        )
        addDecorator(CellActionDispatcher(this@VelnoTroReportsMainFragment, 1))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            toolbar.setNavigationOnClickListener(DispatchingClickListener(toolbar, 8))
            toolbar.title = this@VelnoTroReportsMainFragment.getString(R.string.reports_main_toolbar_title)

            RecyclerViewHelper.attachScrollListener(rvItems)

            val layoutManager = LinearLayoutManager(context)
            rvItems.layoutManager = layoutManager
            // setDetachableAdapter is used instead of assigning the adapter directly, because the
            // adapter is a fragment field that outlives each view.
            rvItems.setDetachableAdapter(adapter)
            rvItems.addOnScrollListener(ToolbarElevationListener(resources, toolbar))

            error.setupErrorScreen {
                viewModel.loadReportsData(false)
            }

            // The back callback is registered with viewLifecycleOwner, so it is removed when the
            // view is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                VelnoTroBackCallback(this@VelnoTroReportsMainFragment)
            )

            // Filters chosen elsewhere come back under this key, and the reload then passes true,
            // unlike the retry above.
            this@VelnoTroReportsMainFragment.setFragmentResultListener(
                "filter_applied_request_key"
            ) { _, _ ->
                viewModel.loadReportsData(true)
            }

            // Each collector runs in the view lifecycle scope, so collection stops when the view
            // is destroyed and restarts in the next onViewCreated.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.reportsStateFlow.collect {
                    val value = it.value
                    // Loading clears the old report cells and hides the error screen, so a retry
                    // starts from a clean list.
                    if (value is LoadResult.Loading) {
                        rvItems.visibility = View.VISIBLE

                        reportsSection.clear()
                        error.visibility = View.GONE
                    }

                    if (it.isSuccess) {
                        // On success the value is cast directly to ReportsMainViewState, so the
                        // flow must carry that type whenever isSuccess is true.
                        val reportsViewState = value as ReportsMainViewState
                        rvItems.visibility = View.VISIBLE

                        reportsSection.replaceWithDiff(reportsViewState.reports, true)
                        historyHeaderSection.insert(reportsViewState.historyHeader, true)
                        error.visibility = View.GONE
                    }

                    // A failure hides the whole list, including hints and history, behind the
                    // error screen.
                    if (value is LoadResult.Failure) {
                        error.visibility = View.VISIBLE
                        rvItems.visibility = View.GONE
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.hintsStateFlow.collect {
                    // Only successful hint results change the screen; loading and failure states
                    // are ignored.
                    if (it.isSuccess) {
                        val hints = it.value as List<Cell>
                        // An empty hints result removes the hints section from the adapter instead
                        // of leaving an empty block.
                        if (hints.isEmpty()) {
                            adapter.removeSection(hintsSection)
                        } else {
                            hintsSection.replaceWithDiff(hints, true)
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.historyStateFlow.collect {
                    val value = it.value
                    if (value is LoadResult.Loading) {
                        historyListSection.replaceWithDiff(historyShimmers, true)
                    }

                    if (it.isSuccess) {
                        val historyViewState = value as ReportsHistoryViewState

                        // An empty history is treated in one of two ways. If filters are applied,
                        // the filter error cell explains that nothing matched. With no filters,
                        // the history header and list are both cleared.
                        if (historyViewState.historyList.isEmpty()) {
                            if (historyViewState.isFiltersApplied) {
                                historyListSection.insert(filterErrorCell, true)
                            } else {
                                // No history and no filters: hide the whole history block
                                historyHeaderSection.clear()
                                historyListSection.clear()
                            }

                        } else {
                            historyListSection.replaceWithDiff(historyViewState.historyList, true)
                        }
                    }

                    // A history failure only puts an error cell into the list section, while
                    // reports and hints stay visible.
                    if (value is LoadResult.Failure) {
                        historyListSection.insert(historyErrorCell, true)
                    }
                }
            }
        }
    }
}
