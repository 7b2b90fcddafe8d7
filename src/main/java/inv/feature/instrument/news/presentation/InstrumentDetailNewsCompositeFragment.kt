/*
 * Shows a paged list of news for one instrument inside a composite list, with shimmer
 * placeholders, an empty-state cell, error cells and pull-to-refresh. onCreate fills the primary
 * cells with placeholders, and onViewCreated passes the issuer id and ISIN from the arguments to
 * the view model. It starts the first load only when the view model holds nothing yet, then
 * collects its state. Base-class load callbacks switch the refresh layout on and off, and
 * emissions on refreshFlow show a reload-error snackbar.
 */
package inv.feature.instrument.news.presentation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bundle.BundleCompat
import app.cells.Cell
import app.cells.FlatItemList
import app.cells.HeaderedItemList
import app.cells.SingleItemCell
import app.composite.CompositeConfig
import content.CompositeScreen
import views.setActionButtonsAvailable
import inv.feature.feed.coreui.presentation.cell.ShimmerPublicationPreviewCell
import inv.feature.instrument.news.databinding.InstrumentNewsFmtDetailCompositeBinding
import inv.feature.instrument.news.di.InstrumentNewsFeatureImpl
import inv.feature.instrument.news.presentation.cell.InstrumentNewsEmptyCell
import inv.feature.instrument.news.presentation.cell.InstrumentNewsInternetErrorCell
import inv.feature.instrument.news.presentation.cell.InstrumentNewsLoadingErrorCell
import inv.feature.instrument.news.presentation.navigation.InstrumentDetailNewsCompositeScreen
import inv.library.composite.ui.CompositeFragment
import inv.library.composite.ui.PagingHost
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.requkler.paging.LoadState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.di.module.DiModule
import app.ui.spans.ReloadSnackbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.feature.DependencyProvider
import ru.melrano.investor.R
import app.scroll3.CompletelyVisibleRangeTracker
import app.clicks2.ViewBindingDelegate

internal class InstrumentDetailNewsCompositeFragment :
    CompositeFragment(R.layout.instrument_news_fmt_detail_composite), DependencyProvider, PagingHost {

    private val viewModel by viewModel<InstrumentDetailNewsCompositeViewModel>()

    private val binding by ViewBindingDelegate(InstrumentNewsFmtDetailCompositeBinding::bind)

    // Screen arguments passed through the fragment's arguments bundle
    private val screenData by lazy(LazyThreadSafetyMode.NONE) {
        // Throws if the arguments lack the "convey_screen" parcelable. Lazy without locking, so it
        // is meant to be read only from the main thread.
        requireNotNull(
            BundleCompat.getParcelableCompat(
                requireArguments(),
                "convey_screen",
                InstrumentDetailNewsCompositeScreen::class.java
            )
        ) as InstrumentDetailNewsCompositeScreen
    }

    override val dependencies: List<DiModule> = listOf(
        InstrumentNewsFeatureImpl
    )

    override val config: CompositeConfig = CompositeConfig(
        false,
        true,
        CompletelyVisibleRangeTracker()
    )

    /* Cells */
    val emptyCell = SingleItemCell(InstrumentNewsEmptyCell())

    /**
     * The empty cell sits ahead of the page cells, so when onMessage unhides it, it appears at the
     * top of the section.
     */
    override fun createSection(cells: FlatItemList): Cell = HeaderedItemList().apply {
        replaceItems(listOf(emptyCell, cells))
    }

    /**
     * Pull-to-refresh is disabled here, so retrying goes through the error cell. Only the
     * AVAILABLE status picks the loading-error cell; any other status picks the internet-error
     * cell. Both retry with initialLoad, and the chosen cell replaces whatever the secondary cells
     * held.
     */
    override fun onLoadError(error: Throwable) {
        binding.refreshLayout.isEnabled = false
        binding.refreshLayout.setRefreshing(false)

        val isInternetAvailable = viewModel.connectionInteractor.status ==
            ConnectionInteractor.InternetStatus.AVAILABLE
        val errorCell = if (isInternetAvailable) {
            InstrumentNewsLoadingErrorCell { viewModel.initialLoad() }
        } else {
            InstrumentNewsInternetErrorCell { viewModel.initialLoad() }
        }
        secondaryCells.replaceItems(listOf(errorCell))
    }

    override fun onInitialLoading() {
        binding.refreshLayout.isEnabled = false
    }

    /**
     * Reads emptiness from the view model's current state, not from the screen argument. With
     * empty state, refresh is disabled and the empty cell shown; otherwise refresh is enabled and
     * the empty cell hidden.
     */
    override fun onMessage(screen: CompositeScreen) {
        val isEmpty = viewModel.state.value.isEmpty()
        binding.refreshLayout.isEnabled = !isEmpty
        binding.refreshLayout.setRefreshing(false)
        emptyCell.setHidden(!isEmpty)
    }

    override fun loadNextPage() {
        // The paginator is marked Loading before the view model is asked for the next page.
        paginator.setLoadState(LoadState.Loading)
        viewModel.loadNewPage()
    }

    override fun reloadLastPage() {
        // Retrying the last page takes the same path as loading the next one.
        this.loadNextPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Done in onCreate, so the three placeholders are set once per fragment instance rather
        // than on every view recreation.
        primaryCells.replaceItems(
            List(3) { ShimmerPublicationPreviewCell() }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Query and ISIN are set before any load below, so initialLoad and refresh use them.
        val screen = screenData
        with(viewModel) {
            query = screen.instrumentIssuerId
            newsListener.instrumentIsin = screen.instrumentIsin
        }

        with(binding) {
            refreshLayout.setOnRefreshListener {
                // Resetting to Initial makes paging start over from the first page.
                paginator.setLoadState(LoadState.Initial)
                viewModel.refresh()
            }
            refreshLayout.setDistanceToTriggerSync(
                resources.getDimensionPixelOffset(R.dimen.feed_coreui_swipe_offset)
            )
        }

        // Replays the current screen so the refresh layout and empty cell match restored data
        // before collection starts.
        viewModel.state.value.screen?.let(::onMessage)

        // Load only when nothing has been loaded yet
        val pagingState = viewModel.state.value
        val newsListener = viewModel.newsListener
        // With a fresh view model, screen info is saved and loading starts; when the view is
        // recreated over existing data, nothing reloads and the saved info is restored.
        if (pagingState.screen == null && pagingState.sections.isEmpty()) {
            newsListener.saveScreenInfo()
            viewModel.initialLoad()
        } else {
            newsListener.restoreScreenInfo()
        }

        collectUiState(viewModel.state)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission ends the refresh spinner, keeps refresh enabled and shows the
                // reload-error snackbar.
                viewModel.refreshFlow.collect {
                    binding.refreshLayout.isEnabled = true
                    binding.refreshLayout.setRefreshing(false)

                    // The margin lifts the snackbar above the action buttons only while some
                    // action is available.
                    val bottomNavigationMargin = if (viewModel.anyActionAvailable.value) {
                        resources.getDimensionPixelSize(R.dimen.ds_padding_xxxxlarge)
                    } else {
                        0
                    }
                    ReloadSnackbar.showReloadError(this@InstrumentDetailNewsCompositeFragment, bottomNavigationMargin, null, 0)
                }
            }
        }

        observeActionButtonsAvailableState()
    }

    /**
     * collectLatest drops an unfinished update when a newer value arrives, and repeatOnLifecycle
     * stops collecting while the view is below STARTED.
     */
    private fun observeActionButtonsAvailableState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.anyActionAvailable.collectLatest { show ->
                    binding.compositeRecycler.setActionButtonsAvailable(show)
                }
            }
        }
    }

    companion object
}
