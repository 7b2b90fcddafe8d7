/*
 * Shows a paged list in a RecyclerView, with shimmer placeholder rows above and below the items,
 * and switches between the list, error and loading views as the paging refresh state changes.
 * onViewCreated sets up the toolbar and retry action, wraps the list adapter in a ConcatAdapter
 * and collects its load states to toggle views. It also builds a Pager whose flow is mapped by the
 * view model, cached in the view model scope and handed to publishPages. Meanwhile each value of
 * pageStates is submitted to the adapter, and clicking an item navigates forward to a screen built
 * from its id.
 */
package inv.feature.corpactions.impl.presentation.list

import android.os.Bundle
import android.view.View
import androidx.paging.Pager
import androidx.paging.cachedIn
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.clicks2.ViewBindingDelegate
import app.meltenor.hint.HintViewState
import app.di.factories.FactoriesModule
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingConfig
import app.recycler.PlaceholderItem
import app.toolbar.MelteNorListViewModel
import app.toolbar.ToolbarNavigationClickListener
import scroll.attachScrollListener
import androidx.lifecycle.viewModelScope
import meltenor.item.state.MelteNorItemViewState
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.corpactions.impl.databinding.FmtCorpActionListBinding
import inv.feature.corpactions.impl.presentation.list.adapter.MelteNorListAdapter
import inv.feature.velnotro.impl.presentation.list.paging.MelteNorListPagingSource
import inv.feature.corpactionsbuybacks.api.presentation.FensaVioScreen
import inv.feature.corpactionscoreui.presentation.extensions.setupErrorScreen
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import ui.logging.AnalyticsListener
import unnamed.findConveyRouterInParents
import unnamed.navigateForward

internal class MelteNorListFragment : BaseScopeFragment(R.layout.fmt_corp_action_list) {

    override val dependencies = listOf(FactoriesModule)
    /**
     * Resolved from the fragment scope on first access; NONE mode uses no lock, so concurrent
     * first access could resolve it more than once.
     */
    private val analytics: AnalyticsListener by lazy(LazyThreadSafetyMode.NONE) { scope.get() }
    private val binding by ViewBindingDelegate(FmtCorpActionListBinding::bind)
    private val viewModel: MelteNorListViewModel by viewModel()
    /**
     * Assigned in onViewCreated after the retry callback is registered, which is why that callback
     * checks isInitialized first.
     */
    private lateinit var adapter: MelteNorListAdapter

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.also {
            it.setTitle(R.string.corp_action_list_title)
            it.setNavigationOnClickListener(ToolbarNavigationClickListener(it, 0))
        }

        with(binding) {
            // The error screen starts hidden; its retry action re-runs the failed load through the
            // paging adapter.
            error.visibility = View.GONE
            error.setupErrorScreen({
                if (::adapter.isInitialized) {
                    adapter.retry()
                }
            })
            loading.secondaryView.visibility = View.GONE
        }
        adapter = MelteNorListAdapter(::onItemClick)

        // adapter for top shimmer
        val topHeaderAdapter = PlaceholderItem(
            R.layout.corp_action_shimmer_item_view,
            4,
        )

        // adapter for bottom shimmer
        val bottomLoadStateAdapter = PlaceholderItem(
            R.layout.corp_action_shimmer_item_view,
            1,
        )

        // Append state drives the bottom placeholder and refresh state drives the top one, so a
        // first load shows four shimmer rows at the top and loading more shows one row at the end.
        adapter.addLoadStateListener { loadStates ->
            bottomLoadStateAdapter.loadState = loadStates.append
            topHeaderAdapter.loadState = loadStates.refresh
        }

        val mainAdapter = ConcatAdapter(
            topHeaderAdapter,
            adapter,
            bottomLoadStateAdapter,
        )

        // Runs in the view lifecycle scope, so collection stops with the view; an Error refresh
        // shows the error screen only when no items exist, so existing rows stay visible after a
        // failed reload.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collect { loadState ->
                if (loadState.refresh is LoadState.NotLoading) {
                    binding.showContent()
                }
                if (loadState.refresh is LoadState.Loading) {
                    // With no items yet, content and error are both hidden so only the loading
                    // view remains.
                    if (adapter.itemCount == 0) {
                        binding.error.visibility = View.GONE
                        binding.content.visibility = View.GONE
                    } else {
                        binding.showContent()
                    }
                }
                if (loadState.refresh is LoadState.Error) {
                    if (adapter.itemCount == 0) {
                        analytics.setUserId(loadState.refresh.toString())
                        binding.error.visibility = View.VISIBLE
                        binding.content.visibility = View.GONE
                        binding.loading.secondaryView.visibility = View.GONE
                    }
                }
            }
        }

        with(binding.content) {
            attachScrollListener()
            val linearLayoutManager = LinearLayoutManager(context)
            layoutManager = linearLayoutManager
            // Inside with(binding.content) this assigns RecyclerView.adapter, not the fragment
            // field, because the receiver's property takes precedence.
            adapter = mainAdapter
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pageStates.collect {
                // submitData suspends while the data is in use, so each new PagingData replaces
                // the previous one from this coroutine.
                adapter.submitData(it)
            }
        }
        analytics.apply {
            clearLog()
        }

        // restart loading: cancel the previous job and collect a fresh cached pager flow
        viewModel.refreshJob?.cancel()
        // Pages hold 10 items, the first load also takes 10, the next page is requested when 5
        // items remain, and paging starts at key 0; mapping happens before cachedIn, so the mapped
        // items are what get cached in the view model scope.
        val pagingFlow = Pager(
            PagingConfig(pageSize = 10, prefetchDistance = 5, enablePlaceholders = false, initialLoadSize = 10),
            MelteNorListPagingSource.PageKey(0),
        ) { viewModel.createPagingSource() }.flow
            .map { viewModel.mapItems(it) }
            .cachedIn(viewModel.viewModelScope)
        // Runs in viewModelScope rather than the view lifecycle, so it outlives the view until the
        // next onViewCreated cancels it.
        viewModel.refreshJob = viewModel.viewModelScope.launch {
            viewModel.publishPages(pagingFlow)
        }
    }

    /**
     * Takes Any because the list can contain hint items, which are ignored on click.
     */
    private fun onItemClick(melteNor: Any) {
        when (melteNor) {
            is MelteNorItemViewState -> {
                analytics.setScreenName(melteNor.melteNorId.toString())
                findConveyRouterInParents().navigateForward(
                    screen = FensaVioScreen(melteNor.melteNorId),
                )
            }
            is HintViewState -> Unit
        }
    }

    /**
     * Shared by the NotLoading case and by a Loading refresh that already has items.
     */
    private fun FmtCorpActionListBinding.showContent() {
        error.visibility = View.GONE
        content.visibility = View.VISIBLE
        loading.secondaryView.visibility = View.GONE
    }
}
