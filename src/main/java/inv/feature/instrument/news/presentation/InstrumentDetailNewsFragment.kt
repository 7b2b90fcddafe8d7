/*
 * Shows the news feed for one instrument. It points the view model's news repository at a paged
 * source keyed by the screen's issuer id, then turns the view model's state stream into shimmer,
 * feed, empty or error cells in a CellAdapter. A Paginator asks the view model for more pages.
 * Cell clicks and source or rubric tag taps are sent to the analytics object first, then opened as
 * feed, article, comment or daily screens through the router found among the parent fragments. The
 * analytics object is bound to the instrument's ISIN in onResume and reset in onPause.
 */
package inv.feature.instrument.news.presentation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.core.os.BundleCompat
import app.cells.BindableItem
import app.cells.ItemClickListener
import app.clicks2.ViewBindingDelegate
import feed.FeedEntryModel
import feed.FeedEvent
import org.koin.core.parameter.parametersOf
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.feed.coreui.presentation.cell.FeedEntryCell
import inv.feature.feed.coreui.presentation.model.EntrySource
import inv.feature.feed.coreui.presentation.model.EntryType
import inv.feature.feed.main.api.navigation.FeedScreen
import inv.feature.feed.main.api.presentation.model.SourceConfiguration
import inv.feature.feed.main.api.presentation.model.SourceOrigin
import inv.feature.feed.main.api.presentation.model.SourceType
import inv.feature.instrument.news.databinding.InstrumentNewsFmtDetailBinding
import inv.feature.instrument.news.di.InstrumentNewsFeatureImpl
import inv.feature.instrument.news.presentation.cell.InstrumentNewsEmptyCell
import inv.feature.instrument.news.presentation.cell.InstrumentNewsInternetErrorCell
import inv.feature.instrument.news.presentation.cell.InstrumentNewsLoadingErrorCell
import inv.feature.instrument.news.presentation.cell.InstrumentNewsShimmerCell
import inv.feature.instrument.news.presentation.navigation.InstrumentDetailNewsScreen
import inv.feature.instrument.news.presentation.state.InstrumentNewsState
import inv.library.pagingsource.SingleSource
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.requkler.CellAdapter
import inv.requkler.paging.LoadState
import inv.requkler.paging.Paginator
import inv.requkler.scroll.enableConcatScrollCallbacks as attachScrollListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.di.module.DiModule
import newsfeed.NewsAnalytics
import app.instrument.news.InstrumentNewsMainEventsKey
import app.research4.ResearchDefaults
import instrument.news.InstrumentNewsData
import instrument.news.InstrumentNewsDataState
import org.koin.androidx.viewmodel.ext.android.viewModel
import provider.DependencyProvider
import research.injection.ResearchModule
import research.presentation.ResearchScreenFactory
import ru.melrano.investor.R
import androidx.lifecycle.lifecycleScope
import unnamed.CommonUtils2
import views.setActionButtonsAvailable
import app.scroll3.CompletelyVisibleRangeTracker
import java.io.IOException

/**
 * Acts as a DependencyProvider exposing the feature's DI modules; the analytics object and the
 * research screen factory below are resolved from the fragment's scope.
 */
class InstrumentDetailNewsFragment :
    BaseScopeFragment(R.layout.instrument_news_fmt_detail),
    DependencyProvider {

    override val dependencies: List<DiModule> = listOf(
        InstrumentNewsFeatureImpl,
        ResearchModule,
    )

    private val binding by ViewBindingDelegate(InstrumentNewsFmtDetailBinding::bind)
    /**
     * Resolved on first use without synchronization, so it must first be touched from a single
     * thread; here that is the main-thread lifecycle and click callbacks.
     */
    private val presenter: NewsAnalytics by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<NewsAnalytics>()
    }
    private val researchScreenResolver: ResearchScreenFactory by lazy(LazyThreadSafetyMode.NONE) {
        // The factory is created with the parameter true and is used only to build comment and
        // daily screens from cell clicks.
        scope.get<ResearchScreenFactory> { parametersOf(true) }
    }

    private val viewModel: InstrumentDetailNewsViewModel by viewModel()

    /**
     * Read once from the "convey_screen" argument. A fragment created without arguments, or
     * without that parcelable, fails here on first access instead of showing a half-configured
     * screen.
     */
    private val screen: InstrumentDetailNewsScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(
                requireArguments(),
                "convey_screen",
                InstrumentDetailNewsScreen::class.java,
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // The ISIN is set before trackFeedShow so the show event is tied to this instrument.
        presenter.setIsin(screen.instrumentIsin)
        presenter.trackFeedShow()
    }

    override fun onPause() {
        super.onPause()
        // Clears what onResume set, so analytics fired while the fragment is paused is not tied to
        // this instrument.
        presenter.reset()
    }


    /**
     * Handles taps on tagged spans inside feed cells. An EntrySource tag opens the feed for that
     * source, an EntryType tag opens the feed for that rubric, and any other tag is ignored. In
     * both handled cases the tap is tracked before navigating.
     */
    private val onSpanTagClick: (View, Any?) -> Unit = { _, tag ->

        val isSourceClicked = tag is EntrySource

        if (isSourceClicked) {
            presenter.trackSourceClick((tag as EntrySource).trackingName)
        } else if (tag is EntryType) {
            presenter.trackRubricClick(tag.trackingName)
        }


        if (isSourceClicked) {
            // Maps the cell-level source enum onto the feed module's SourceOrigin; the exhaustive
            // when means a new EntrySource value will not compile until it is mapped here.
            val sourceOrigin = when (tag as EntrySource) {
                EntrySource.INTERFAX ->
                    SourceOrigin.INTERFAX

                EntrySource.SIR ->
                    SourceOrigin.SIR
            }

            // Opens the source feed with any publication type and an empty third configuration
            // list.
            CommonUtils2.navigateForward(
                CommonUtils2.findConveyRouterInParents(this),
                screen = FeedScreen.Source(
                    SourceConfiguration(
                        origin = sourceOrigin,
                        type = SourceType.ANY,
                        emptyList()
                    )
                )
            )

        } else if (tag is EntryType) {
            // Maps the cell-level rubric onto SourceType; the feed opened below accepts any
            // origin.
            val sourceType = when (tag as EntryType) {
                EntryType.COMMENT ->
                    SourceType.COMMENTS

                EntryType.DAILY ->
                    SourceType.DAILY
            }

            CommonUtils2.navigateForward(
                CommonUtils2.findConveyRouterInParents(this),
                screen = FeedScreen.Type(
                    SourceConfiguration(
                        origin = SourceOrigin.ANY,
                        type = sourceType,
                        emptyList()
                    )
                )
            )
        }
    }

    /**
     * Kept lazy because adapter is declared further down. An eager initializer would read adapter
     * before it is assigned, and requireNotNull would then throw. Both callback slots call
     * loadMore, so either trigger requests the next page.
     */
    private val paginator by lazy(LazyThreadSafetyMode.NONE) {
        Paginator(
            adapter = requireNotNull(adapter),
            { viewModel.loadMore() },
            { viewModel.loadMore() }
        )
    }

    /**
     * Builds feed cells for a page. A cell's position is index + offset + 1, which makes numbering
     * 1-based and continuous across pages: with offset 15, the first item becomes position 16.
     * Items that are not FeedEntryModel are dropped, so the result can be shorter than data.
     */
    internal fun convertToCells(offset: Int, data: List<Any?>): ArrayList<FeedEntryCell> {
        val transformedList = ArrayList<FeedEntryCell>()

        data.forEachIndexed { index, it ->
            var cell: FeedEntryCell? = null

            if (it is FeedEntryModel) {

                cell = FeedEntryCell(
                    it,
                    index + offset + 1,
                    true,
                    onSpanTagClick,
                    { reaction ->
                        when (reaction) {
                            // The integer handed to this callback fires a milestone analytics
                            // event only for 10, 20, 30, 40 or 50; every other value does nothing.
                            10 -> presenter.track10NewsShow()
                            20 -> presenter.track20NewsShow()
                            30 -> presenter.track30NewsShow()
                            40 -> presenter.track40NewsShow()
                            50 -> presenter.track50NewsShow()
                            else -> Unit
                        }
                    },
                    { _ -> }
                )
            }

            // Only items that produced a cell are added, which keeps unsupported models out of the
            // list.
            cell?.let(transformedList::add)
        }

        return transformedList
    }

    /**
     * Only FeedEntryCell clicks are handled. The article click is tracked with five fields from
     * the cell's model, then the model's tag picks the destination: an article, a comment screen
     * or a daily screen. A tag of any other type is tracked but does not navigate.
     */
    private val adapter = CellAdapter().apply {
        clickListener = ItemClickListener { itemCell: BindableItem<*>, view: View?, any: Any? ->
            if (itemCell is FeedEntryCell) {
                val screenId = itemCell.model.analyticsSource
                val previewScreenId = itemCell.model.analyticsRubric
                val widget = itemCell.model.eventType
                val schema = itemCell.model.publicationId
                val eventId = itemCell.model.selectionId
                presenter.trackArticleClick(screenId, previewScreenId, widget, schema, eventId)
                val event = itemCell.model.tag
                val cellClickResolver = researchScreenResolver

                if (event is FeedEvent.ArticleEvent) {
                    CommonUtils2.navigateForward(
                        CommonUtils2.findConveyRouterInParents(this@InstrumentDetailNewsFragment),
                        screen = FeedScreen.Article(
                            event.feedId,
                            "InstrumentNews"
                        )
                    )
                } else if (event is FeedEvent.CommentForwardEvent) {
                    // Comment screens come from the research factory, built from the event's view
                    // state and newest pack.
                    val commentScreen = cellClickResolver.commentScreen(
                        event.viewState,
                        event.newestPack
                    )

                    CommonUtils2.navigateForward(
                        CommonUtils2.findConveyRouterInParents(this@InstrumentDetailNewsFragment),
                        screen = commentScreen
                    )
                } else if (event is FeedEvent.DailyForwardEvent) {
                    // The daily screen is built through the factory's DefaultArgs helper, which
                    // receives the factory itself plus the event data and the literal 1.
                    val dailyScreen = ResearchScreenFactory.DefaultArgs.dailyScreen(
                        cellClickResolver,
                        event.viewState,
                        event.newestPack,
                        1
                    )
                    CommonUtils2.navigateForward(
                        CommonUtils2.findConveyRouterInParents(this@InstrumentDetailNewsFragment),
                        screen = dailyScreen
                    )
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null issuer id skips source setup entirely. The view model is then left as it is, and
        // the refresh at the end runs without this fragment configuring a source.
        screen.instrumentIssuerId?.also { issuerId ->
            val model = viewModel
            // The news source is set up only once per view model; an empty id shows the empty state
            if (!model.loadingFlag) {
                if (issuerId.isEmpty()) {
                    model.mutableState.value = InstrumentNewsDataState(
                        InstrumentNewsData(emptyList()),
                        InstrumentNewsState.InitedState(true)
                    )
                } else {
                    // The repository's current source becomes a single source over the main-events
                    // source, with the issuer id as the only entry in the key's last list.
                    model.instrumentCode = issuerId
                    val repository = model.newsRepository
                    repository.currentSource = SingleSource(
                        repository.mainEventsSource,
                        InstrumentNewsMainEventsKey(
                            15,
                            null,
                            emptyList(),
                            ResearchDefaults.currencyCodes,
                            emptyList(),
                            emptyList(),
                            listOf(issuerId)
                        )
                    )
                    // Set only in the non-empty branch. An empty id therefore re-publishes the
                    // empty state every time the view is recreated.
                    model.loadingFlag = true
                }
            }
        }

        // The adapter is attached before the paginator and the scroll listener, and both of those
        // work against it.
        binding.recyclerView.adapter = adapter
        paginator.attachToRecyclerView(
            viewLifecycleOwner,
            binding.recyclerView
        )

        binding.recyclerView.attachScrollListener(
            owner = viewLifecycleOwner,
            visibleRange = CompletelyVisibleRangeTracker(),
            cellAdapter = adapter
        )

        // Collected in the view's lifecycleScope, so state keeps being rendered while the view is
        // stopped and stops only when the view is destroyed. collectLatest drops an unfinished
        // render when a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state
                .collectLatest {
                    when (it.state) {
                        is InstrumentNewsState.InitialLoadingState -> {
                            // Three shimmer placeholders replace whatever the list held, while the
                            // paginator is reset to its initial state.
                            paginator.setLoadState(LoadState.Initial)

                            adapter.replaceSections(
                                listOf(
                                    InstrumentNewsShimmerCell(),
                                    InstrumentNewsShimmerCell(),
                                    InstrumentNewsShimmerCell()
                                )
                            )
                        }

                        is InstrumentNewsState.InitedState -> {
                            // A fully loaded first page replaces the list; an empty result shows a
                            // single empty cell instead of feed cells.
                            adapter.clearSections()
                            paginator.setLoadState(LoadState.Idle(it.state.isLast))

                            val cells = if (it.data.data.isEmpty()) {
                                listOf(InstrumentNewsEmptyCell())
                            } else {
                                convertToCells(0, it.data.data)
                            }

                            adapter.replaceSections(cells)
                        }

                        is InstrumentNewsState.NewDataState -> {
                            // Only the new page is appended. Its offset is the total size minus
                            // the page size: with 30 items in total and 15 new ones, numbering
                            // starts at 16.
                            paginator.setLoadState(LoadState.Idle(it.state.isLast))

                            val cells = convertToCells(
                                it.data.data.size - it.state.items.size,
                                it.state.items
                            )
                            adapter.addSections(cells)

                            // Replace the rendered page with an empty one so it is not appended again
                            val loadedState = it.state as InstrumentNewsState.NewDataState
                            val mutableState = viewModel.mutableState
                            // The state is swapped only if it still equals the page just rendered.
                            // A newer state the view model emitted in the meantime is left
                            // untouched, and the empty page that replaces it adds no cells when
                            // collected.
                            if (mutableState.value.state == loadedState) {
                                val value = mutableState.value
                                mutableState.value = InstrumentNewsDataState(
                                    value.data,
                                    InstrumentNewsState.NewDataState(emptyList(), loadedState.isLast)
                                )
                            }
                        }

                        is InstrumentNewsState.LoadingState -> {
                            // Only the paginator's footer reflects a next-page load; cells already
                            // shown stay.
                            paginator.setLoadState(LoadState.Loading)
                        }

                        is InstrumentNewsState.ShowSnackbarErrorState -> {
                            // A paging error keeps the loaded cells and shows the error through
                            // the paginator, using the pagination error string as the message.
                            paginator.setLoadState(
                                LoadState.Error(
                                    error = it.state.error,
                                    message = requireContext().getText(R.string.instrument_news_pagination_error)
                                )
                            )

                            presenter.trackError("InternetConnectionCacheEr")
                        }

                        is InstrumentNewsState.ErrorState -> {
                            // A full error clears the list. An IOException while the connection is
                            // reported unavailable shows the offline cell, and anything else shows
                            // the generic error cell. Both cells retry through refresh and report
                            // a different error name.
                            adapter.clearSections()
                            paginator.setLoadState(LoadState.Initial)
                            val e = it.state.error

                            if (e is IOException &&
                                viewModel.connectionInteractor.status ==
                                ConnectionInteractor.InternetStatus.UNAVAILABLE
                            ) {
                                adapter.addSection(
                                    InstrumentNewsInternetErrorCell {
                                        viewModel.refresh()
                                    }
                                )

                                presenter.trackError("InternetConnectionNoCacheEr")
                            } else {
                                adapter.addSection(
                                    InstrumentNewsLoadingErrorCell {
                                        viewModel.refresh()
                                    }
                                )

                                presenter.trackError("AllDataEr")
                            }
                        }
                    }
                }
        }


        viewLifecycleOwner.lifecycleScope.launch {
            // Unlike the state collector, action availability is collected only while the view is
            // at least STARTED and restarts on each return to that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.actionsFlow.collectLatest {
                    binding.root.setActionButtonsAvailable(it)
                }
            }
        }

        // Called last, after the source is configured and both collectors are running, so the
        // loading and loaded states it triggers are rendered.
        viewModel.refresh()
    }

    companion object

}
