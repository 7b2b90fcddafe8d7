/*
 * Shows a horizontal paged list of items for one instrument, keyed by a string argument read in
 * onCreate. onViewCreated places the paging adapter between two shimmer placeholder adapters,
 * watches its load states to switch the content, error and title views, and feeds it the view
 * model's paging flow. It then cancels any earlier job held by the view model and builds a Pager
 * whose source calls the view model's loadMoreNews. The pages are mapped to view states, cached in
 * the view model scope and handed to initDataAction. Item clicks log a user property and navigate
 * forward.
 */
package inv.feature.corpactions.impl.presentation.ininstrument

import app.analytics11.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.factories.FactoriesModule
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.corpactions.api.databinding.FmtCorpActionInInstrumentBinding
import inv.feature.corpactions.impl.presentation.ininstrument.adapter.MelteNorInInstrumentAdapter
import app.meltenor.MelteNorViewState
import inv.feature.velnotro.impl.presentation.ininstrument.paging.VelnoTroPagingSource
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import navigation.navigateForward
import navigation.requireParentConveyRouter
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.recycler.PlaceholderItem
import ru.melrano.investor.R
import app.ui.scroll.RecyclerViewHelper
import app.clicks2.ViewBindingDelegate
import scope.injectUnsafe
import viewmodel.MelteNorInInstrumentViewModel

class MelteNorInInstrumentFragment : BaseScopeFragment(R.layout.fmt_corp_action_in_instrument) {

    override val dependencies: List<FactoriesModule> = listOf(FactoriesModule)

    private val binding by ViewBindingDelegate(FmtCorpActionInInstrumentBinding::bind)
    private lateinit var adapter: MelteNorInInstrumentAdapter

    private lateinit var isin: String
    private val viewModel by viewModel<MelteNorInInstrumentViewModel>()

    private val tracker by injectUnsafe<AnalyticsTracker>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument falls back to an empty string; isin is lateinit, so this must run
        // before onViewCreated uses it in the pager key and in showError.
        isin = requireArguments().getString(CORP_ACTIONS_ISIN_EXTRA, "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.error.apply {
            isVisible = false
            // The retry lambda runs only on click, so the adapter it re-runs is already assigned a
            // few lines below.
            setButtonActionOnClickListener {
                adapter.retry()
            }
        }

        binding.content.isVisible = true

        adapter = MelteNorInInstrumentAdapter(::onItemClick, tracker)

        val shimmerHeaderItem = PlaceholderItem(R.layout.corp_action_in_instrument_item_shimmer, 3)
        val shimmerFooterItem = PlaceholderItem(R.layout.corp_action_in_instrument_item_shimmer, 1)

        // The header shimmer follows the refresh state and the footer follows append, so the first
        // load and each later page show their own placeholder.
        adapter.addLoadStateListener { loadStates ->
            shimmerHeaderItem.loadState = loadStates.refresh
            shimmerFooterItem.loadState = loadStates.append
        }

        // Order matters: the header placeholder sits before the data and the footer placeholder
        // after it.
        val adapterWithLoadingHead = ConcatAdapter(
            shimmerHeaderItem,
            adapter,
            shimmerFooterItem
        )

        // Collected in the view lifecycle scope, so collection stops when the view is destroyed
        // and restarts with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collect {
                // While any load runs, an empty list hides the content so only the header shimmer
                // state applies; a non-empty list stays visible.
                if (it.refresh is LoadState.Loading || it.append is LoadState.Loading) {
                    if (isListEmpty()) {
                        binding.error.isVisible = false
                        binding.content.isVisible = false
                        updateEmptyState()
                    } else {
                        binding.error.isVisible = false
                        binding.content.isVisible = true
                        updateEmptyState()
                    }
                }
                if (it.refresh is LoadState.NotLoading && it.append is LoadState.NotLoading) {
                    if (isListEmpty()) {
                        binding.error.isVisible = false
                        binding.content.isVisible = false
                        updateEmptyState()
                    } else {
                        binding.error.isVisible = false
                        binding.content.isVisible = true
                        updateEmptyState()
                        // Only the right padding changes: a single item gets ds_no_padding, while
                        // two or more get ds_padding_large_xxx.
                        binding.listView.setPadding(
                            binding.listView.paddingLeft,
                            binding.listView.paddingTop,
                            resources.getDimensionPixelSize(if (adapter.itemCount == 1) R.dimen.ds_no_padding else R.dimen.ds_padding_large_xxx),
                            binding.listView.paddingBottom
                        )
                    }
                }
                // Errors are surfaced only when nothing is loaded; with items already shown, a
                // failed page leaves the list as it is. If refresh and append both fail, showError
                // runs twice for one emission.
                if (it.append is LoadState.Error && isListEmpty()) {
                    // The text is the LoadState.Error object's own toString, not just the
                    // throwable message.
                    val errorMessage = (it.append as LoadState.Error).toString()
                    showError(errorMessage)
                }
                if (it.refresh is LoadState.Error && isListEmpty()) {
                    val errorMessage = (it.refresh as LoadState.Error).toString()
                    showError(errorMessage)
                }
            }
        }

        RecyclerViewHelper.attachScrollListener(binding.listView)
        binding.listView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.listView.setDetachableAdapter(adapterWithLoadingHead)

        viewLifecycleOwner.lifecycleScope.launch {
            // submitData suspends for each generation, so a newer PagingData from the flow
            // replaces the one being shown.
            viewModel.pagingDataFlow.collect { adapter.submitData(it) }
        }

        // The job lives in the view model and outlives the view, so cancelling it stops a second
        // initDataAction from running alongside the first when the view is recreated.
        viewModel.job?.cancel()
        // Loading starts at page key 0 for this isin, in pages of 10, and the next page is
        // requested once 5 items from the end are reached.
        val newData = Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 5,
                enablePlaceholders = false,
                initialLoadSize = 10
            ),
            initialKey = VelnoTroPagingSource.PageKey(0, isin),
            pagingSourceFactory = {
                VelnoTroPagingSource(viewModel::loadMoreNews)
            }
        ).flow
            .map { pagingData -> pagingData.map { viewModel.toViewState(it) } }
            .cachedIn(viewModel.viewModelScope)

        viewModel.job = viewModel.viewModelScope.launch {
            viewModel.initDataAction(newData)
        }
    }

    private fun onItemClick(viewState: MelteNorViewState) {
        tracker.logUserProperty(viewState.isin, viewState.melteNorId.toString())
        requireParentConveyRouter().navigateForward(viewState.onClickDestination)
    }

    private fun showError(message: String) {
        // Launched in the view model scope, so reporting is not cancelled if the view goes away.
        viewModel.viewModelScope.launch { viewModel.onErrorShow(message, isin) }
        binding.apply {
            // Both views end up hidden here, so updateEmptyState also hides the title.
            error.isVisible = false
            content.isVisible = false
        }
        updateEmptyState()
    }

    private fun isListEmpty(): Boolean {
        // Counts only paged items, not the shimmer placeholders in the ConcatAdapter.
        return adapter.itemCount == 0
    }

    // The title is shown only while the error banner or the content is visible.
    private fun updateEmptyState() {
        binding.mainTitle.isVisible = binding.error.isVisible || binding.content.isVisible
    }

    companion object {
        private const val CORP_ACTIONS_ISIN_EXTRA = "isin"
    }
}
