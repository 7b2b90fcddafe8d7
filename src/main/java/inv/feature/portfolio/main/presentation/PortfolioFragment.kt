/*
 * Shows a portfolio screen: a horizontal, page-snapping carousel of balance cards in a collapsing
 * header above a vertical list of feature sections that starts as shimmer placeholders.
 * onViewCreated wires both lists and then collects three view-model flows: the selected index
 * scrolls the carousel; each event sets the toolbar title, subtitle, accessibility text and header
 * buttons; and the portfolio state swaps shimmer for the real sections and rebuilds the carousel
 * cards. The section cells are built once in sectionAdapters and handed to the attached delegates
 * through create(), so each delegate fills a cell that the main list already holds. The shared
 * shimmerAdapter on the main list holds either shimmerCells or those section cells, and
 * resetViewState clears it and drops the loading description.
 */
package inv.feature.portfolio.main.presentation

import config.BpiConfigSource as AgreementDataSource
import app.portfolio.analytics.AgreementEventListener
import app.portfolio.analytics.PortfolioAnalyticsListener
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.activity.f_2
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import banner.analytics.BannerAnalytics
import app.settings.ThemeSettings as BannerSettings
import app.callback2.MultiCallback
import app.chart.ui.ActionClickListener2 as CardAction
import app.cells.BindableItem
import app.cells.Cell
import app.cells.ItemClickListener
import app.cells.HeaderedItemList
import listeners2.ActionClickListener
import app.click2.ClickDispatcher3 as ClickDispatcher
import app.cms2.CmsPlaceHandler
import com.google.android.material.internal.ToolbarUtils
import decimals.DecimalUtils
import app.ui.decoration.HorizontalMarginDecoration
import app.util.ListenerDispatcher
import app.portfolio.diff.balanceContentDescription
import app.portfolio.diff.buildDiffText
import app.portfolio.diff.buildPeriodText
import inv.accessibility.talkback.TalkbackHelper
import inv.accessibility.utils.applyRecyclerPageAnnouncements
import inv.convey.screen.screenData
import inv.coreui.cell.RequklerProductShimmerCell
import inv.coreui.fragment.injectUnsafe
import inv.coreui.extensions.attachDelegates
import inv.coreui.extensions.openUrlSafely
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.portfolio.agreements.presentation.navigation.PortfolioTotalAgreementsScreen
import inv.feature.portfolio.coreui.cell.HeaderShimmerCell
import inv.feature.portfolio.main.databinding.FragmentPortfolioBinding
import inv.feature.portfolio.main.databinding.PortfolioCarouselHeaderBinding
import inv.feature.portfolio.main.di.PortfolioMainFeatureImpl
import inv.feature.portfolio.main.presentation.accessibility.AccessibilityStateChangeObserver
import inv.feature.portfolio.main.presentation.cell.BalanceCell
import inv.feature.portfolio.main.presentation.cell.BalanceShimmerCell
import inv.feature.portfolio.main.presentation.cell.CarouselCell
import inv.feature.portfolio.main.presentation.cell.OpenAccountCell
import inv.feature.portfolio.main.presentation.cell.OpenIisCell
import inv.feature.portfolio.main.presentation.cell.TutorialsShimmerCell
import inv.feature.portfolio.main.presentation.delegate.AssetFragmentDelegate
import inv.feature.portfolio.main.presentation.delegate.ErrorFragmentDelegate
import inv.feature.portfolio.main.presentation.delegate.FirstInvestmentFragmentDelegate
import inv.feature.portfolio.main.presentation.delegate.PromotionGiftDelegate
import inv.feature.portfolio.main.presentation.delegate.SettingsButtonFragmentDelegate
import inv.feature.portfolio.main.presentation.delegate.SnackbarFragmentDelegate
import inv.feature.portfolio.main.presentation.delegate.TutorialsFragmentDelegate
import inv.feature.portfolio.main.presentation.navigation.PortfolioScreen
import inv.feature.portfolio.manager.PortfolioSectionType
import inv.feature.portfolio.payouts.presentation.delegate.UpcomingPayoutsFragmentDelegate
import inv.feature.portfolio.promo.presentation.delegate.PromoBannerFragmentDelegate
import inv.feature.portfolio.promo.presentation.delegate.StoriesFragmentDelegate
import inv.requkler.RequklerAdapter as CellAdapter
import inv.requkler.scroll.enableScrollCallbacks as attachCellsScrollListener
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.result2.LoadResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.analytics5.TrackSelectionAdapter as PageAction
import app.portfolio.ui.PagingAccessibilityDelegate
import org.koin.core.parameter.parametersOf
import app.agreement.vo.BalanceState as AgreementHeader
import app.agreement.vo.AgreementEvent as AgreementState
import app.agreement.vo.DeeplinkState as CarouselHeader
import app.agreement.vo.PortfolioHeadersVO as PortfolioHeaders
import app.promo.PromoFlags
import ru.melrano.investor.R
import app.callback.Callback
import app.util.MultiCallback as ScrollAction
import app.scroll3.VisibleRangeTracker
import agreement.coordinator.AgreementCoordinatorTag
import agreement.coordinator.ScopedViewModelFactory
import app.ui.recycler.SnapPositionListener
import app.text4.TextFormatKt as MinusFormatter
import app.portfolio.flags.PortfolioFeatureFlags
import app.touch2.PortfolioTouchListener
import unnamed.CommonUtils2 as CommonUtils
import app.clicks2.ClickListeners as DebouncedClicks
import app.clicks2.ViewBindingDelegate

/**
 * ToolbarUtils comes from the Material library's internal package, which lint reports as
 * restricted API. It is used here to reach the toolbar's title and subtitle text views.
 */
@SuppressLint("RestrictedApi")
class PortfolioFragment :
    BaseScopeFragment(R.layout.fragment_portfolio),
    ScopedViewModelFactory {

    /**
     * The feature module passed to the scoped base fragment as its one dependency.
     */
    override val dependencies: List<PortfolioMainFeatureImpl> =
        listOf(PortfolioMainFeatureImpl)

    /**
     * Read from the screen data and passed to the view model as its Koin parameter. This means the
     * first access to viewModel also reads the screen data.
     */
    private val screen: PortfolioScreen by screenData()

    private val featureToggles: PortfolioFeatureFlags by injectUnsafe()

    private val promoFlags: PromoFlags by injectUnsafe()

    val viewModel: PortfolioViewModel by viewModel { parametersOf(screen) }

    private val agreementDataDelegate: AgreementDataSource by injectUnsafe()

    val analytics: PortfolioAnalyticsListener by injectUnsafe()
    private val navigatorDelegate: AgreementEventListener by injectUnsafe()
    /**
     * Built lazily because it needs resources, which are only available once the fragment is
     * attached. NONE is used because every access in this class comes from view callbacks and
     * main-scope coroutines.
     */
    private val talkback: TalkbackHelper by lazy(LazyThreadSafetyMode.NONE) { TalkbackHelper(resources) }
    /**
     * Called with this fragment from onPause, onResume, on every Loading state and on every
     * resetViewState. The method names it is called with do not match those points, so follow the
     * call sites when changing it.
     */
    private val lifecycleObserverDelegate: Callback by injectUnsafe()
    /**
     * Passed to the main list's cell scroll callbacks, which are bound to the view lifecycle.
     */
    private val scrollListener = VisibleRangeTracker()
    private val bannerSettings: BannerSettings by injectUnsafe()
    private val cmsPlaceHandler: CmsPlaceHandler by injectUnsafe()
    private val bannerAnalytics: BannerAnalytics by injectUnsafe()
    /**
     * Label of the last event from eventFlow. It starts as null, so the first event always counts
     * as a change, which scrolls the list to the top and expands the header.
     */
    internal var lastState: String? = null
    /**
     * Set to true at the end of onViewCreated. The next event reports the accessibility-enabled
     * flag to analytics and clears it, so the flag is reported once per view creation.
     */
    private var needsAccessibilityCheck = false

    val binding: FragmentPortfolioBinding by ViewBindingDelegate(FragmentPortfolioBinding::bind)
    /**
     * Binds the content inside binding.header. It depends on binding, so it is only usable while
     * the view exists.
     */
    private val headerBinding: PortfolioCarouselHeaderBinding by ViewBindingDelegate { _: View ->
        binding.header.bindContent(PortfolioCarouselHeaderBinding::bind)
    }

    /**
     * Holds the carousel cards, with a BalanceShimmerCell set as its footer.
     */
    private val balanceAdapter = HeaderedItemList().apply {
        setFooter(BalanceShimmerCell())
    }
    /**
     * Adapter of the header carousel. A tap on a BalanceCell toggles the view-model period, and a
     * tap on an OpenAccountCell or OpenIisCell logs analytics and opens the matching agreement
     * link. Taps on any other cell type are ignored.
     */
    private val mainAdapter = CellAdapter().apply {
        clickListener = ItemClickListener { baseCell, _, _ ->
            when (baseCell) {
                is BalanceCell -> viewModel.togglePeriod()
                is OpenAccountCell -> {
                    analytics.onSortOpened()
                    this@PortfolioFragment.openUrlSafely(agreementDataDelegate.openBsLink)
                }

                is OpenIisCell -> {
                    analytics.onDetailsOpened()
                    this@PortfolioFragment.openUrlSafely(agreementDataDelegate.openIisLink)
                }
            }
        }
        // balanceAdapter is the only section here, so a carousel adapter position is also an index
        // into balanceAdapter, which the snap listener relies on.
        addSection(balanceAdapter)
    }

    /**
     * mutableMapOf keeps insertion order, and that order becomes the order of the main list when
     * the sections replace the shimmer. STORIES goes either before TOP_BANNER or after the payouts
     * slot, depending on isPreviewOnTop. UPCOMING_PAYOUTS exists only when its toggle is on. Both
     * flags are read once, when the fragment is constructed.
     */
    private val sectionAdapters: Map<AgreementCoordinatorTag, Cell> = mutableMapOf<AgreementCoordinatorTag, Cell>().apply {
        if (promoFlags.isPreviewOnTop()) {
            f_2.o(this, PortfolioSectionType.STORIES)
        }
        f_2.o(this, PortfolioSectionType.TOP_BANNER)
        f_2.o(this, PortfolioSectionType.PROMOTION_GIFTS)
        f_2.o(this, PortfolioSectionType.ASSET)
        f_2.o(this, PortfolioSectionType.ASSET_ERROR)
        // FIRST_INVESTMENT and SETTINGS get a plain HeaderedItemList that is put directly into the
        // map.
        put(PortfolioSectionType.FIRST_INVESTMENT, HeaderedItemList())
        if (featureToggles.isUpcomingPayments()) {
            f_2.o(this, PortfolioSectionType.UPCOMING_PAYOUTS)
        }
        if (!promoFlags.isPreviewOnTop()) {
            f_2.o(this, PortfolioSectionType.STORIES)
        }
        f_2.o(this, PortfolioSectionType.TUTORIALS)
        f_2.o(this, PortfolioSectionType.TAX_DEDUCTION)
        f_2.o(this, PortfolioSectionType.BOTTOM_BANNER)
        put(PortfolioSectionType.SETTINGS, HeaderedItemList())
    }

    /**
     * Six placeholders: a header shimmer, three product shimmers (the first two built with true
     * and the third with false, because it != 3), another header shimmer and a tutorials shimmer.
     * The same list is shown again on every Loading state.
     */
    private val shimmerCells: List<Cell> = listOf(HeaderShimmerCell()) + (1..3).map {
        RequklerProductShimmerCell(it != 3)
    } + listOf(HeaderShimmerCell(), TutorialsShimmerCell())

    /**
     * Adapter of the main vertical list. It switches between shimmerCells and the section cells,
     * and resetViewState empties it.
     */
    @JvmField internal val shimmerAdapter = CellAdapter().apply {
        addSections(shimmerCells)
    }

    /**
     * Kept in fields because the snap listener dismisses this delegate's snackbar and resets the
     * asset selection whenever a carousel card snaps.
     */
    internal val assetDelegate = AssetFragmentDelegate(this)

    private val snackbarDelegate = SnackbarFragmentDelegate(this)

    /**
     * Line count of the action text in the last measured BalanceCell. It starts at 1 and is
     * compared with each new measurement to decide whether to rebind or invalidate.
     */
    private var lastLineCount = 1

    /**
     * Delegates are attached at construction, before any view exists. The payouts delegate uses
     * the same toggle as the UPCOMING_PAYOUTS section, so the two are either both present or both
     * absent.
     */
    init {
        attachDelegates(
            assetDelegate,
            snackbarDelegate,
            FirstInvestmentFragmentDelegate(this@PortfolioFragment),
            TutorialsFragmentDelegate(this@PortfolioFragment, false),
            StoriesFragmentDelegate(this@PortfolioFragment),
            PromoBannerFragmentDelegate(
                this@PortfolioFragment,
                bannerSettings,
                cmsPlaceHandler,
                null,
                null,
            ),
            SettingsButtonFragmentDelegate(this@PortfolioFragment),
            ErrorFragmentDelegate(this@PortfolioFragment),
            PromotionGiftDelegate(this@PortfolioFragment),
        )
        if (featureToggles.isUpcomingPayments()) {
            attachDelegates(UpcomingPayoutsFragmentDelegate(this))
        }
    }

    /**
     * A single instance, reused as the subtitle click listener on every Balance event.
     */
    private val toolbarClickListener = ClickDispatcher(this, 18)

    /**
     * Scrolls the main list back to the top whenever items are inserted at position 0, for example
     * when sections replace the shimmer. It is registered in the eventFlow collector.
     */
    @JvmField internal val resetScrollPositionDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (positionStart == 0) binding.recycler.scrollToPosition(0)
        }
    }

    /**
     * Gives each delegate the cell registered for its tag in sectionAdapters. The cast is
     * unchecked, so the type the caller expects is not verified here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <C : Cell> create(type: AgreementCoordinatorTag): C = sectionAdapters[type] as C

    override fun onPause() {
        super.onPause()
        lifecycleObserverDelegate.onError(this)
    }

    override fun onResume() {
        super.onResume()
        lifecycleObserverDelegate.onStop(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The root announces the loading text until resetViewState clears it and hides the root
        // from accessibility.
        binding.root.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        binding.root.contentDescription = getString(R.string.portfolio_loading_content_discription)

        // The main list starts with the shimmer cells, and the portfolio-state collector later
        // swaps them for the sections.
        binding.recycler.setDetachableAdapter(shimmerAdapter)
        binding.recycler.attachCellsScrollListener(viewLifecycleOwner, scrollListener)

        val header = headerBinding
        PortfolioFormatting.setupHeaderButton(header.buttonOperations)
        PortfolioFormatting.setupHeaderButton(header.buttonHistory)
        val snapHelper = PagerSnapHelper()
        // Runs with the snapped carousel position, which indexes balanceAdapter as noted where
        // mainAdapter is built.
        val snapPositionListener = SnapPositionListener(snapHelper) { position ->
            val previous = balanceAdapter.getItem(position)
            // When a CarouselCell snaps, the snackbar and asset selection are dropped, expandState
            // is cleared, and the cell's getSpanSize value becomes the new selection. When that
            // value is a Balance, its number is removed from prefsStore first.
            if (previous is CarouselCell) {
                snackbarDelegate.snackbar?.dismiss()
                snackbarDelegate.snackbar = null
                assetDelegate.resetSelection()
                val carouselHeader = previous.getSpanSize()
                if (carouselHeader is CarouselHeader.Balance) {
                    viewModel.prefsStore.remove(carouselHeader.number)
                }
                viewModel.expandState.value = null
                viewModel.selectionFlow.value = carouselHeader
                analytics.onBackClicked()
            }
            // For a BalanceCell, the action line count is read from the bound view, or
            // lastLineCount is used when the view holder is not laid out.
            if (previous is BalanceCell) {
                val itemView = headerBinding.recyclerCarousel.findViewHolderForAdapterPosition(position)?.itemView
                val lineCount = if (itemView != null) {
                    BalanceCell.bindView(itemView).action.lineCount
                } else {
                    lastLineCount
                }
                // Whether the stacked balance views no longer fit into the item.
                var isExceeded = false
                // Stacks title, caption and action heights with their top margins. For example,
                // title 40 + margin 8 = 48, caption 30 + margin 4 brings it to 82, and an action
                // of 40 gives 122. That is over an item height of 120, so the content is marked as
                // exceeded.
                if (itemView != null) {
                    val balanceBinding = BalanceCell.bindView(itemView)
                    val headerView = balanceBinding.title
                    val headerBottom = headerView.height +
                        ((headerView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                    val balanceView = balanceBinding.caption
                    val balanceBottom = balanceView.height + headerBottom +
                        ((balanceView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                    if (balanceBinding.action.height + balanceBottom > itemView.height) {
                        isExceeded = true
                    }
                }
                // The cell is rebound with its change payload only when the text grew or
                // overflowed and the adapter is not batching. A payload of 0 means no partial
                // update is sent.
                if ((lineCount > lastLineCount || isExceeded) && !balanceAdapter.batching) {
                    val payload = previous.changePayload
                    if (payload != 0) {
                        balanceAdapter.parent?.onItemRangeChangedWithPayload(
                            balanceAdapter,
                            balanceAdapter.indexOf(previous),
                            1,
                            payload,
                        )
                    }
                }
                // When the text shrank, the whole carousel list is invalidated instead, so items
                // can lay out smaller again.
                if (lineCount < lastLineCount) {
                    balanceAdapter.onInvalidated()
                }
                lastLineCount = lineCount
            }
        }
        val carouselRecycler = header.recyclerCarousel
        carouselRecycler.setDetachableAdapter(mainAdapter)
        carouselRecycler.addItemDecoration(HorizontalMarginDecoration())
        // Item animations are disabled on the carousel.
        carouselRecycler.itemAnimator = null
        snapHelper.attachToRecyclerView(carouselRecycler)
        carouselRecycler.addOnScrollListener(snapPositionListener)
        // The page indicator and the page announcements both follow the carousel recycler.
        header.indicator.setRecyclerView(carouselRecycler)
        carouselRecycler.applyRecyclerPageAnnouncements()

        val recycler = binding.recycler
        // The adapter was set on the carousel just above, so requireNotNull does not fail here.
        val carouselAdapter = requireNotNull(carouselRecycler.adapter)
        val layoutManager = carouselRecycler.layoutManager as LinearLayoutManager
        // Two holders that start as null and are shared with the accessibility delegate below.
        val stateHolder = Ref.ObjectRef<Int?>()
        val eventHolder = Ref.ObjectRef<Int?>()
        val pageAction = PageAction(3, carouselRecycler, layoutManager)
        val scrollAction = ScrollAction(carouselRecycler, 6)
        // The main list's accessibility delegate receives the carousel's adapter, layout manager
        // and page and scroll actions. This lets paging through the carousel be driven from the
        // main list.
        recycler.setAccessibilityDelegateCompat(
            PagingAccessibilityDelegate(
                recycler,
                carouselAdapter,
                stateHolder,
                pageAction,
                eventHolder,
                scrollAction,
                layoutManager,
            ),
        )
        viewLifecycleOwner.lifecycle.addObserver(
            AccessibilityStateChangeObserver(requireContext()) {
                // When accessibility state changes, the view at the first visible position is made
                // important for accessibility; no view there means nothing is set.
                val carouselLayoutManager = headerBinding.recyclerCarousel.layoutManager as LinearLayoutManager
                carouselLayoutManager.findViewByPosition(carouselLayoutManager.findFirstVisibleItemPosition())
                    ?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            },
        )

        // The carousel scrolls only when the selected index differs from the last snapped
        // position. Without that check, a selection caused by a snap would scroll the carousel
        // again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectedIndexFlow.collect {
                if (it != snapPositionListener.lastPosition) {
                    header.recyclerCarousel.scrollToPosition(it)
                }
            }
        }

        // Each event fills the collapsing toolbar. Balance shows the amount and change plus the
        // action buttons, OpenIis and OpenAccount show a fixed title with no subtitle, and every
        // event then runs the shared label-change and accessibility steps.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow.collect {
                if (it is AgreementState.Balance) {
                    headerBinding.groupButtons.isVisible = true
                    val context = requireContext()
                    val amount = it.info.balance.value
                    val builder = StringBuilder()
                    // Zero is written as "0". A negative amount is formatted with 2 and 0 and then
                    // has its hyphen replaced with a minus sign, and any other amount is formatted
                    // the same way. A space and the ruble symbol are appended afterwards, so zero
                    // becomes "0 " followed by the symbol.
                    if (DecimalUtils.isZero(amount)) {
                        builder.append("0")
                    } else if (DecimalUtils.isNegative(amount)) {
                        builder.append(
                            MinusFormatter.replaceHyphenWithMinus(
                                CommonUtils.formatDecimal(amount, 2, 0),
                            ),
                        )
                    } else {
                        builder.append(CommonUtils.formatDecimal(amount, 2, 0))
                    }
                    val toolbarTitle = builder.append(" ").append(context.getText(R.string.ruble_symbol)).toString()
                    // Compared before the new title is set, so TalkBack only re-announces the
                    // title when its text actually changed.
                    val toolbarTitleOld = binding.header.toolbar.title == toolbarTitle
                    binding.header.toolbar.title = toolbarTitle
                    val info = it.info
                    val diff = info.diff
                    val period = info.period
                    val issues = info.issues
                    // The subtitle shows the diff text when a diff exists, the period text when
                    // there is no diff but the current diff is marked incorrect, and nothing
                    // otherwise.
                    val toolbarSubtitle = if (diff != null) {
                        requireContext().buildDiffText(
                            diff,
                            period,
                            issues.currentDiffIncorrect,
                        )
                    } else if (issues.currentDiffIncorrect) {
                        requireContext().buildPeriodText(period)
                    } else {
                        null
                    }
                    val toolbarSubtitleOld = binding.header.toolbar.subtitle.contentEquals(toolbarSubtitle)
                    binding.header.toolbar.subtitle = toolbarSubtitle
                    val toolbar = binding.header.toolbar
                    // The toolbar itself is made not focusable so that TalkBack reaches the title
                    // and subtitle as separate focusable views.
                    toolbar.isFocusable = false
                    val titleView = ToolbarUtils.getTitleTextView(toolbar)
                    if (titleView != null) {
                        titleView.isFocusable = true
                        val contentDescription = talkback.vocalizeCurrency(
                            titleView.text.toString(),
                            info.balance.currency,
                        )
                        titleView.contentDescription = contentDescription
                        // The announcement is made only when the title already holds accessibility
                        // focus and its text changed. An unchanged balance stays silent.
                        if (titleView.isAccessibilityFocused && !toolbarTitleOld) {
                            titleView.announceForAccessibility(contentDescription)
                        }
                    }
                    val subtitleView = ToolbarUtils.getSubtitleTextView(toolbar)
                    if (subtitleView != null) {
                        subtitleView.isFocusable = true
                        val contentDescription = subtitleView.balanceContentDescription(
                            talkback,
                            info.diff?.absolute?.currency,
                        )
                        subtitleView.contentDescription = contentDescription
                        if (subtitleView.isAccessibilityFocused && !toolbarSubtitleOld) {
                            subtitleView.announceForAccessibility(contentDescription)
                        }
                    }
                    // Click listeners are set again on every Balance event. The operations
                    // button's listener receives this event, so it acts on the latest balance.
                    ToolbarUtils.getSubtitleTextView(binding.header.toolbar)?.setOnClickListener(toolbarClickListener)
                    DebouncedClicks.setThrottledClickListener(
                        CardAction(18, this@PortfolioFragment, it),
                        headerBinding.buttonOperations,
                    )
                    DebouncedClicks.setThrottledClickListener(
                        ActionClickListener(this@PortfolioFragment, 21),
                        headerBinding.buttonHistory,
                    )
                } else if (it == AgreementState.OpenIis) {
                    // The operations and history buttons are hidden for the open-IIS prompt, and
                    // the subtitle is cleared so no stale change text remains.
                    headerBinding.groupButtons.isVisible = false
                    val toolbar = binding.header.toolbar
                    toolbar.setTitle(R.string.open_iis_title)
                    ToolbarUtils.getTitleTextView(toolbar)?.let { view ->
                        view.contentDescription = getString(R.string.open_iis_title)
                    }
                    toolbar.subtitle = null
                } else if (it == AgreementState.OpenAccount) {
                    // The same as OpenIis, but with the open-account title.
                    headerBinding.groupButtons.isVisible = false
                    val toolbar = binding.header.toolbar
                    toolbar.setTitle(R.string.open_account_title)
                    ToolbarUtils.getTitleTextView(toolbar)?.let { view ->
                        view.contentDescription = getString(R.string.open_account_title)
                    }
                    toolbar.subtitle = null
                }

                // A new label scrolls the main list to the top and expands the header.
                val newState = it.label()
                if (lastState != newState) {
                    lastState = newState
                    binding.recycler.scrollToPosition(0)
                    binding.header.setExpanded(true, true)
                    // Registering the same observer on an adapter a second time throws
                    // IllegalStateException. On later label changes runCatching swallows that; the
                    // touch listener is set before it, so the current recycler always gets one.
                    runCatching {
                        binding.recycler.setOnTouchListener(PortfolioTouchListener(this@PortfolioFragment))
                        shimmerAdapter.registerAdapterDataObserver(resetScrollPositionDataObserver)
                    }
                }
                if (needsAccessibilityCheck) {
                    // A missing service is treated the same as disabled accessibility.
                    val accessibilityManager = requireContext()
                        .getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
                    val isAccessibilityServicesEnabled =
                        accessibilityManager != null && accessibilityManager.isEnabled
                    analytics.onFilterChanged(isAccessibilityServicesEnabled)
                    needsAccessibilityCheck = false
                }
            }
        }

        // previousState is local to this collector and starts as null, so the first success is
        // always treated as a change from not-success.
        viewLifecycleOwner.lifecycleScope.launch {
            var previousState: LoadResult<*>? = null
            viewModel.portfolioState.collect { state ->
                val value = state.value
                // Loading brings the shimmer back into the main list and shows the shimmer buttons
                // in place of the real ones.
                if (value is LoadResult.Loading) {
                    lifecycleObserverDelegate.onStart(this@PortfolioFragment)
                    shimmerAdapter.replaceSections(shimmerCells)
                    headerBinding.groupShimmerButtons.isVisible = true
                    headerBinding.groupButtons.isVisible = false
                }
                if (state.isSuccess) {
                    // A successful state must carry PortfolioHeaders, or this cast throws.
                    value as PortfolioHeaders
                    // Sections replace the shimmer only on the change into success. Later
                    // successes keep the sections and only update the header and carousel.
                    if (previousState?.isSuccess != true) {
                        resetViewState()
                        shimmerAdapter.replaceSections(sectionAdapters.values.toList())
                    }
                    headerBinding.buttonOperations.setTitleText(
                        if (value.hasAvailableCurrency) {
                            R.string.portfolio_header_operations
                        } else {
                            R.string.portfolio_header_operations_no_currency
                        },
                    )

                    // True only with the isAllAccounts toggle on and at least two Balance headers.
                    // For example, [Balance, Balance, Empty] gives a count of 2, which is greater
                    // than 1.
                    val multipleAgreements = if (featureToggles.isAllAccounts) {
                        value.agreementHeaders.filterIsInstance<AgreementHeader.Balance>().size > 1
                    } else {
                        false
                    }
                    val items: List<BindableItem<*>> = value.agreementHeaders.map {
                        when (it) {
                            is AgreementHeader.Balance -> BalanceCell(
                                it.info,
                                agreementDataDelegate,
                                analytics,
                                this@PortfolioFragment,
                                multipleAgreements,
                            ) {
                                navigatorDelegate.onAgreementOpened()
                                CommonUtils.navigateForward(
                                    CommonUtils.findConveyRouterInParents(this@PortfolioFragment),
                                    PortfolioTotalAgreementsScreen,
                                )
                            }
                            AgreementHeader.Unavailable -> OpenIisCell(agreementDataDelegate)
                            AgreementHeader.Empty -> OpenAccountCell(agreementDataDelegate)
                        }
                    }
                    // The carousel cards are updated by diffing against the current list.
                    balanceAdapter.replaceWithDiff(items, true)
                    headerBinding.indicator.isVisible = true
                }
                // Failure clears the main list and the loading description. Because previousState
                // is then not a success, the next success adds the sections again.
                if (value is LoadResult.Failure) {
                    resetViewState()
                }
                previousState = state
            }
        }

        // Results posted under these two keys are handled only while the view lifecycle is active.
        parentFragmentManager.setFragmentResultListener(
            "portfolio_settings",
            viewLifecycleOwner,
            ListenerDispatcher(this, 14),
        )
        parentFragmentManager.setFragmentResultListener(
            "nav_bar_reselected",
            viewLifecycleOwner,
            MultiCallback(this, 15),
        )
        // Analytics receives true on each view start and false on each view stop.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                analytics.onSwitchToggled(true)
            }

            override fun onStop(owner: LifecycleOwner) {
                analytics.onSwitchToggled(false)
            }
        })

        // Set before the subscription starts, so the first event after this view creation reports
        // the accessibility flag.
        needsAccessibilityCheck = true
        viewModel.startSubscription(true)
    }

    companion object {

        /**
         * Declared in the companion as a private extension, which can still reach the fragment's
         * private members.
         */
        private fun PortfolioFragment.resetViewState() {
            lifecycleObserverDelegate.onFinish(this)
            binding.root.contentDescription = null
            binding.root.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            // The main list is emptied here. On success the caller then fills it with the
            // sections, while on Failure it stays empty.
            shimmerAdapter.clearSections()
            headerBinding.groupShimmerButtons.isVisible = false
        }
    }
}
