/*
 * Shows a screen of report filters driven by a view model's state flow, with apply and discard
 * buttons and an error view. While the state is loading the list holds four shimmer cells, on
 * success it holds the filter cells, and on failure the error view replaces the list. Both buttons
 * send an empty result under one request key and then close the screen. Results from child dialogs
 * are also handled: a dismissed filter dialog reloads the list, and a picked date period goes into
 * the secondary filter before a reload. onViewCreated wires the views first, then the error retry,
 * the result listeners and the state subscription.
 */
package inv.feature.corpactionsreports.impl.presentation.main.filters

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.bundle.BundleCompat
import app.module.DependencyProvider
import app.reports.filter.FilterMainState
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.corpactionscoreui.presentation.extensions.setupErrorScreen
import inv.feature.corpactionscoreui.presentation.shimmer.MelteNorSimpleTextShimmerCell
import inv.feature.corpactionsreports.impl.databinding.ReportsFilterMainBinding
import inv.feature.corpactionsreports.impl.di.VelnoTroReportsDi
import inv.feature.corpactionsreports.impl.domain.common.DatePeriod
import inv.requkler.CellAdapter
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.result2.LoadResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.feed.actions.ActionHandler
import app.feed.actions.ReportsViewModel as ReportsFilterMainViewModel
import androidx.fragment.app.setFragmentResultListener as setResultListener
import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import ru.melrano.investor.R
import scroll.attachScrollListener
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener
import androidx.lifecycle.viewModelScope
import unnamed.findConveyRouterInParents
import unnamed.goBack
import kotlin.reflect.KProperty

internal class ReportsFilterMainFragment :
    BaseScopeFragment(R.layout.reports_filter_main),
    DependencyProvider {

    override val dependencies: List<VelnoTroReportsDi> = listOf(VelnoTroReportsDi.INSTANCE)
    private val binding by ViewBindingDelegate(ReportsFilterMainBinding::bind)
    private val viewModel: ReportsFilterMainViewModel by viewModel()

    /**
     * Three cells are built with true and the last one with false; the list is shown as a whole
     * section while loading.
     */
    private val shimmerItems = listOf(
        MelteNorSimpleTextShimmerCell(true),
        MelteNorSimpleTextShimmerCell(true),
        MelteNorSimpleTextShimmerCell(true),
        MelteNorSimpleTextShimmerCell(false),
    )

    /**
     * Created with the fragment rather than the view, so the same adapter is reattached each time
     * the view is rebuilt.
     */
    private val adapter = CellAdapter().apply {
        addDecorator(ActionHandler(this@ReportsFilterMainFragment, 0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            toolbar.setNavigationOnClickListener { dismiss() }
            rvItems.attachScrollListener()
            rvItems.layoutManager = LinearLayoutManager(context)
            rvItems.setDetachableAdapter(adapter)
            // Steps run as save, notify, close; the bundle is empty, so a listener only learns
            // that the filters changed.
            setThrottledClickListener(
                {
                    viewModel.saveChanges()
                    setFragmentResult("filter_applied_request_key", bundleOf())
                    dismiss()
                },
                btnAction,
            )
            // Uses the same request key as the apply button, so a listener cannot tell clearing
            // from applying.
            setThrottledClickListener(
                {
                    viewModel.clearFilters()
                    setFragmentResult("filter_applied_request_key", bundleOf())
                    dismiss()
                },
                discardButton,
            )
        }
        setupErrorView()
        subscribeFragmentResults()
        subscribeData()
    }

    /** Closes this screen; the filters already saved or cleared stay as they are. */
    private fun dismiss() = findConveyRouterInParents().goBack()

    private fun setupErrorView() {
        // Retry calls the same reload as the dismissed-dialog listener below.
        binding.error.setupErrorScreen { viewModel.loadReports() }
    }

    private fun subscribeFragmentResults() {
        // The listener sees a result only when the sender uses exactly this key string.
        setResultListener("filter_dialog_dismissed_request_key") { _, _ ->
            viewModel.loadReports()
        }

        setResultListener("date_period_request_key") { _, bundle ->
            val filterViewModel = viewModel
            // When the bundle has no period under this key, period is null, and copying it in sets
            // periodFilter to null.
            val period: DatePeriod? = BundleCompat.getParcelableCompat(bundle, "date_period_request_key", DatePeriod::class.java)
            // Stores the picked period in the current filter and reloads the list
            filterViewModel.viewModelScope.launch {
                val filterRepository = filterViewModel.brokerSource.store
                filterRepository.secondaryFilter = filterRepository.secondaryFilter.copy(periodFilter = period)
                filterViewModel.loadReports()
            }
        }
    }

    private fun subscribeData() {
        // Bound to the view's lifecycle, so collection stops before the binding becomes invalid.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                val result = state.value
                // The three checks are separate ifs: loading and failure are matched on the result
                // type, and success is read from the state flag.
                if (result is LoadResult.Loading) {
                    with(binding) {
                        rvItems.isVisible = true
                        adapter.updateSections(shimmerItems, true)
                        error.isVisible = false
                    }
                }
                if (state.isSuccess) {
                    val content = result as FilterMainState
                    with(binding) {
                        rvItems.isVisible = true
                        adapter.updateSections(content.filters, true)
                        error.isVisible = false
                    }
                }
                // The adapter keeps its last cells while hidden, so a later state shows them again
                // until it updates them.
                if (result is LoadResult.Failure) {
                    with(binding) {
                        error.isVisible = true
                        rvItems.isVisible = false
                    }
                }
            }
        }
    }

    companion object {
        /** The delegated properties: binding, viewModel, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(ReportsFilterMainFragment::binding, ReportsFilterMainFragment::viewModel)
    }
}
