/*
 * Shows one feed article in a single RecyclerView: a title row, the markdown body with tables
 * rendered by Markwon, then instrument cards, sector chips and similar entries, all joined by a
 * ConcatAdapter. Three view-model flows are collected on the view lifecycle scope, and each
 * success replaces only its own section. A detail failure reports an error and leaves the screen.
 * An events load shows shimmer placeholders. Taps on product and entry cells reach one decorator
 * on combinedAdapter, which sends analytics and navigates. loadData is called only after all three
 * collectors have been launched.
 */
package inv.feature.feed.main.impl.presentation

import app.feed.analytics2.FeedAnalyticsListener as FeedAnalytics
import app.feed.analytics2.FeedType as FeedAnalyticsScreen
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import app.feed.FeedInterfaxEvent as ArticleDetail
import io.noties.markwon.recycler.MarkwonAdapter as TableBlockAdapter
import app.cells.BindableItem
import app.cells.events.CellActionListener
import app.cells.events.CellEventArgs
import app.cells.HeaderedItemList
import app.dependency.DependencyProvider
import feed.FeedEntryModel
import feedui.FeedNavigatorKt.navigateEntryFilter
import feedui.FeedNavigatorKt.navigateFeedEvent
import unnamed.findConveyRouterInParents
import unnamed.goBack
import inv.convey.screen.screenData
import inv.coreui.cell.RequklerProductCell
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.feed.coreui.presentation.cell.FeedEntryCell
import inv.feature.feed.coreui.presentation.cell.FeedEntryShimmerCell
import inv.feature.feed.coreui.presentation.model.EntrySource
import inv.feature.feed.coreui.presentation.model.EntryType
import inv.feature.feed.main.api.navigation.FeedScreen
import inv.feature.feed.main.impl.databinding.FeedMainInterfaxFragmentBinding
import inv.feature.feed.main.impl.di.FeedMainFeatureImpl
import inv.feature.feed.main.impl.presentation.cell.FeedInterfaxHeaderCell
import inv.feature.feed.main.impl.presentation.cell.FeedSectorChipCell
import inv.feature.feed.main.impl.presentation.cell.FeedSectorHeaderCell
import inv.feature.feed.main.impl.presentation.cell.FeedSimilarEventHeaderCell
import inv.feature.feed.main.impl.presentation.viewmodel.FeedInterfaxViewModel
import inv.feature.instrument.main.presentation.navigation.InstrumentDetailMainScreen
import inv.requkler.RequklerAdapter as CellAdapter
import inv.requkler.scroll.enableConcatScrollCallbacks as attachScrollListener
import kotlinx.coroutines.launch
import io.noties.markwon.SoftBreakAddsNewLinePlugin as BaseMarkdownPlugin
import io.noties.markwon.Markwon as MarkdownRenderer
import unnamed.navigateForward
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.result2.LoadResult
import ru.melrano.investor.R
import scope.injectUnsafe
import androidx.lifecycle.lifecycleScope
import inv.feature.feed.main.impl.presentation.model.FilterItem as SectorChip
import spacing.LineSpacingPlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.ext.tables.TableTheme as TableStyle
import io.noties.markwon.recycler.SimpleEntry
import io.noties.markwon.recycler.table.TableEntry
import org.commonmark.ext.gfm.tables.TableBlock
import ui.common.ThemeAttrs
import app.scroll3.CompletelyVisibleRangeTracker
import app.clicks2.ViewBindingDelegate
import io.noties.markwon.MarkwonReducer

internal class FeedInterfaxFragment :
    BaseScopeFragment(R.layout.feed_main_interfax_fragment),
    DependencyProvider {

    override val dependencies: List<FeedMainFeatureImpl> = listOf(FeedMainFeatureImpl)

    private val binding by ViewBindingDelegate(FeedMainInterfaxFragmentBinding::bind)

    /**
     * Screen arguments: feedId drives loading and the analytics screen, and from is passed to
     * reportFlag.
     */
    private val screenData: FeedScreen.Article by screenData()

    private val viewModel: FeedInterfaxViewModel by viewModel()

    private val interactor: FeedAnalytics by injectUnsafe()

    /**
     * Thread-unsafe lazy is enough because it is only read from main-thread callbacks. It must not
     * be read before screenData can resolve the arguments.
     */
    private val analyticsScreen by lazy(LazyThreadSafetyMode.NONE) { FeedAnalyticsScreen.ArticleFeed(screenData.feedId) }

    //  UI

    private val productsAdapter = HeaderedItemList()

    /**
     * Holds either a sector header plus one chip cell, or nothing when the article has no sectors.
     */
    private val sectorsAdapter = HeaderedItemList()

    /**
     * The similar-events header is set at construction, before any entry or shimmer cell arrives.
     */
    private val entriesAdapter = HeaderedItemList()
        .apply {
            setHeader(FeedSimilarEventHeaderCell())
            refreshVisibility()
        }

    /**
     * Holds only the article title cell, which is replaced on each detail success.
     */
    private val headerAdapter = CellAdapter()

    /**
     * Sections keep the order products, sectors, entries. The click decorator and scroll tracking
     * are attached here, so they cover only these three sections.
     */
    private val combinedAdapter = CellAdapter()
        .apply {
            addSections(listOf(productsAdapter, sectorsAdapter, entriesAdapter))
        }

    /**
     * Ordinary markdown blocks inflate table_text and bind its text view, and TableBlock nodes use
     * the table_block layout. The directChildren reducer makes each top-level block of the
     * document its own row.
     */
    private val statusAdapter = TableBlockAdapter.builder(SimpleEntry.create(R.layout.table_text, R.id.text))
        .include(TableBlock::class.java, TableEntry.create { it.tableLayout(R.layout.table_block, R.id.table).textLayoutIsRoot(R.layout.table_text) })
        .reducer(MarkwonReducer.directChildren()).build()

    /**
     * Rows render in this order: article title, article body, then products, sectors and similar
     * entries. The view types are shared, not isolated: the Markwon adapter looks its entries up
     * by the view type of the holder it recycles.
     */
    private val concatAdapter = ConcatAdapter(
        ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
        headerAdapter,
        statusAdapter,
        combinedAdapter,
    )

    /**
     * Pairs with reportHover in onViewCreated, so a recreated view reports once per view instance.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        interactor.reportFocus(analyticsScreen)
    }

    //  Binding

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        interactor.reportHover(analyticsScreen)

        binding.toolbar.setNavigationOnClickListener {
            // The outer value is the flow's current result, and the inner value is its payload.
            val value = viewModel.detailFlow.value.value
            // Anything but a loaded article yields null
            val data = (if (value is LoadResult.Failure || value is LoadResult.Loading) null else value) as ArticleDetail?
            if (data != null) {
                interactor.reportSectionHidden(
                    analyticsScreen,
                    data.isComment,
                    data.instrumentIsin.joinToString(),
                    data.sectors.joinToString { it.name },
                )
            }
            // Navigation back happens whatever the load state; only the analytics call depends on
            // a loaded article.
            findConveyRouterInParents().goBack()
        }

        binding.recycler.setDetachableAdapter(concatAdapter)
        // Taps on clickable cells arrive as their CLICK event, which the adapter hands to decorators.
        combinedAdapter.addDecorator(object : CellActionListener { override fun onEvent(item: BindableItem<*>, event: String, args: CellEventArgs) {
            // The event string is not checked, so any event from these cell types triggers the
            // handling below. Other cell types are ignored.
            when (item) {
                is RequklerProductCell -> {
                    val data = item.cellData
                    interactor.reportSubmit(
                        analyticsScreen,
                        requireNotNull(data.instrumentIsin),
                    )
                    // Without an instrumentId the tap is still reported but nothing opens.
                    data.instrumentId?.let { instrumentId ->
                        findConveyRouterInParents().navigateForward(
                            InstrumentDetailMainScreen(
                                ticker = instrumentId.ticker,
                                classCode = instrumentId.classcode,
                            ),
                        )
                    }
                }
                is FeedEntryCell -> {
                    val data = item.model
                    val isComment = data.isComment
                    interactor.reportToggle(
                        analyticsScreen,
                        isComment,
                        data.marketData.joinToString { it.isin },
                        data.sectors.joinToString { it.name },
                    )
                    // Opens the tapped entry by its tag, with this screen as the analytics source.
                    navigateFeedEvent(this@FeedInterfaxFragment, analyticsScreen, data.tag)
                }
            }
        }})
        // Visibility tracking is scoped to combinedAdapter's rows within the concat adapter and is
        // bound to the view lifecycle.
        binding.recycler.attachScrollListener(viewLifecycleOwner, CompletelyVisibleRangeTracker(), combinedAdapter)

        // Collection is cancelled when the view lifecycle ends, so binding is never touched after
        // onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.detailFlow.collect { result ->
                val value = result.value
                // The success branch and the failure branch are separate checks. A result that is
                // neither, such as Loading, changes nothing here.
                if (result.isSuccess) {
                    val data = value as ArticleDetail
                    interactor.reportFlag(
                        screenData.from,
                        data.instrumentIsin.joinToString(),
                        data.sectors.joinToString { it.name },
                        data.isComment,
                    )
                    binding.toolbar.subtitle = data.toolbarSubTitle
                    // The header section always holds exactly one cell, the current title.
                    headerAdapter.updateSections(listOf(FeedInterfaxHeaderCell(data.title)), detectMoves = true)
                    // A null body is replaced by the empty-content placeholder, so the markdown
                    // adapter always gets a string.
                    val content = data.content ?: getString(R.string.news_empty_content_placeholder)

                    // Converts 16sp to pixels and truncates the result. At a scaled density of
                    // 2.0, for example, this gives 32 px, which LineSpacingPlugin then receives.
                    val textSize = TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_SP, MARKWON_TEXT_SIZE, resources.displayMetrics)
                        .toInt()
                    // A new renderer is built on every successful detail emission.
                    val renderer = MarkdownRenderer.builder(requireContext())
                        .usePlugin(BaseMarkdownPlugin())
                        .usePlugin(LineSpacingPlugin(textSize))
                        .usePlugin(
                            TablePlugin.create(
                                    TableStyle.Builder().apply {
                                        tableBorderWidth(0)
                                        tableCellPadding(resources.getDimensionPixelSize(R.dimen.ds_padding_xxsmall))
                                        // Header, odd and even rows get the same background color.
                                        // Together with a zero border width, tables render without
                                        // striping or lines.
                                        ThemeAttrs.resolveColor(R.attr.ds_background0, requireContext()).let { tableHeaderRowBackgroundColor(it).tableOddRowBackgroundColor(it).tableEvenRowBackgroundColor(it) }
                                    }.build(),
                            ),
                        )
                        .build()

                    statusAdapter.setMarkdown(renderer, content)
                    // Every row is rebound because setMarkdown swaps the parsed block list
                    // wholesale.
                    statusAdapter.notifyDataSetChanged()
                    // An empty sector list clears the section, removing its header as well.
                    // Tapping a chip reports reportOpen with the chip's callback argument.
                    data.sectors.takeIf { it.isNotEmpty() }?.let { sectors ->
                        sectorsAdapter.replaceWithDiff(
                            listOf(
                                FeedSectorHeaderCell(),
                                FeedSectorChipCell(
                                    sectors.map { SectorChip(it.id, it.name, false, true) },
                                    { interactor.reportOpen(analyticsScreen, it) },
                                ),
                            ),
                            true,
                        )
                    } ?: sectorsAdapter.clear()
                }
                // A failed detail load reports a fixed error key and leaves the screen.
                if (value is LoadResult.Failure) {
                    interactor.reportError("InternetConnectionNoCacheEr")
                    findConveyRouterInParents().goBack()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.instrumentsFlow.collect { result ->
                val value = result.value
                if (result.isSuccess) {
                    @Suppress("UNCHECKED_CAST")
                    val cards = value as List<RequklerProductCell.ProductCellVO>
                    // Every card except the last gets true as its second argument. With three
                    // cards, for example, the flags are true, true, false.
                    val data = cards.mapIndexed { index, card ->
                        RequklerProductCell(
                            card,
                            index != cards.lastIndex,
                        )
                    }
                    productsAdapter.replaceWithDiff(data, true)
                }
                // A failure only reports an error; any product cards already shown stay in place.
                if (value is LoadResult.Failure) {
                    interactor.reportError("MdataEr")
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventsFlow.collect { result ->
                val value = result.value
                // While loading, three shimmer cells are diffed in. A later success or failure
                // replaces or clears them.
                if (value is LoadResult.Loading) {
                    val items = List(3) {
                        FeedEntryShimmerCell()
                    }
                    entriesAdapter.replaceWithDiff(items, true)
                }
                if (result.isSuccess) {
                    @Suppress("UNCHECKED_CAST")
                    val entries = value as List<FeedEntryModel>
                    // Each cell receives its list index. The position callback reports
                    // reportSectionShown only for position 0, and only if the article detail has
                    // already loaded at that moment.
                    val data = entries.mapIndexed { index, card ->
                        FeedEntryCell(
                            card,
                            index,
                            true,
                            onClick = onSpanTagClick,
                            { position ->
                                if (position == 0) {
                                    val detail = viewModel.detailFlow.value
                                    if (detail.isSuccess) {
                                        val article = detail.value as ArticleDetail
                                        interactor.reportSectionShown(
                                            analyticsScreen,
                                            article.isComment,
                                            article.instrumentIsin.joinToString(),
                                            article.sectors.joinToString { it.name },
                                        )
                                    }
                                }
                            },
                        ) { title ->
                            interactor.reportNavigate(analyticsScreen, title)
                        }
                    }
                    entriesAdapter.replaceWithDiff(data, true)
                }
                if (value is LoadResult.Failure) {
                    // On failure the entry rows are removed, including any shimmer placeholders.
                    entriesAdapter.clear()
                }
            }
        }

        // Loading starts only after the collectors above have been launched.
        viewModel.loadData(screenData.feedId)
    }

    /**
     * This property is initialized with the fragment instance, so it already exists when
     * onViewCreated builds the entry cells. Data that is neither EntrySource nor EntryType is
     * navigated without an analytics report.
     */
    private val onSpanTagClick: (View, Any?) -> Unit = { _, data ->
        when (data) {
            is EntrySource -> interactor.reportRetry(analyticsScreen, data.trackingName)
            is EntryType -> interactor.reportChipRemoved(analyticsScreen, data.trackingName)
        }
        navigateEntryFilter(this, data)
    }

    companion object {
        /**
         * Body text size in sp, converted to pixels before it is passed to LineSpacingPlugin.
         */
        private const val MARKWON_TEXT_SIZE = 16f
    }
}
