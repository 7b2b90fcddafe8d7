/*
 * Displays a composite portfolio screen: a swipeable header pager of per-portfolio header pages, a
 * content pager that follows it, and a collapsing app bar that fades in a compact toolbar as it
 * collapses. The view model drives everything through flows: `uiState` switches between loading,
 * error, empty and content, `items` feeds both pager adapters through DiffUtil, and
 * `pageSelection` scrolls both pagers. Header page changes go back to the view model and to the
 * promo view model. `onCreate` initializes the view model only while its `needsInit` flag is set.
 * `onViewCreated` builds the views before it collects any flow, and `onDestroyView` removes the
 * listeners, observer and animators that were added. The socket connection follows the visible
 * lifetime: it opens in `onStart` and closes in `onStop`.
 */
package inv.feature.portfolio.main.composite.impl.presentation.fragment

import app.accessibility2.ButtonRoleDelegate as HeaderAmountAccessibilityDelegate
import app.accessibility2.PortfolioAccessibilityHelper as PortfolioHeaderAccessibility
import app.portfolio.pager.PortfolioContentPagerAdapter
import app.portfolio.pager.PortfolioHeaderPagerAdapter
import app.portfolio.pager.PortfolioItemDiffCallback
import android.os.Bundle
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import uimodel.getBalanceUiModel
import uimodel.getAbsoluteDiffUiModel
import app.portfolio.view.PortfolioCompositeView
import header.ScrollContentPagerRunnable
import app.errors3.ErrorData2 as LoadErrorReason
import app.errors3.PrimaryPortfolioItemHeaderVO as PortfolioHeaderModel
import inv.accessibility.utils.applyViewPagerPageAnnouncements
import inv.coreui.extensions.openUrl
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.portfolio.main.composite.api.navigation.PortfolioMainCompositeScreen
import inv.feature.portfolio.main.composite.common.PortfolioItemType
import inv.feature.portfolio.main.composite.common.PortfolioLifecycleHolder
import inv.feature.portfolio.main.composite.impl.databinding.FragmentPortfolioCompositePrimaryBinding
import inv.feature.portfolio.main.composite.impl.di.PortfolioMainCompositeFeatureImpl
import inv.feature.portfolio.main.composite.impl.presentation.ErrorState
import inv.feature.portfolio.main.composite.impl.presentation.PortfolioCompositePrimaryViewModel
import inv.feature.portfolio.main.composite.impl.presentation.ViewState as PortfolioState
import inv.feature.portfolio.main.composite.impl.presentation.fragment.header.PortfolioItemHeaderPageFragment
import inv.feature.portfolio.main.composite.impl.presentation.navigation.PortfolioSettingsDialogScreen
import inv.feature.portfolio.promo.presentation.delegate.CalsaNorViewModel
import inv.feature.portfolio.promo.di.PortfolioCalsaNorFeatureImpl
import app.di.module.DiModule
import inv.feature.portfolio.settings.api.navigation.PortfolioSettingsScreen
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger2
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import progress.showProgress as setFullScreenProgressVisible
import ru.melrano.investor.R
import app.snackbar.Snackbar as DesignSnackbar
import app.sync2.PagerSyncScrollListener
import theme.getThemeColor as resolveColorAttr
import unnamed.CommonUtils2.Companion.findConveyRouterInParents as getRouter
import unnamed.CommonUtils2.Companion.navigateForward as navigateTo
import unnamed.CommonUtils2.Companion.showDialog as openDialog
import common.tintDrawable
import app.clicks2.ViewBindingDelegate

/**
 * Фрагмент составного портфеля.
 */
public class PortfolioCompositePrimaryFragment :
    BaseScopeFragment(R.layout.fragment_portfolio_composite_primary),
    PortfolioCompositeView {

    /**
     * Name of the current header page, cached across view recreation; it is updated only in
     * `render` while the header pager is idle, and null makes `showCurrentPageName` fade in the
     * shimmer instead.
     */
    private var currentPageName: String? = null

    /**
     * Set by the collapsing listener's show end action and hide start action; `onViewCreated`
     * reads it to restore the compact toolbar's alpha and enabled state on a new view.
     */
    private var isCollapsedToolbarShown: Boolean = false

    /**
     * Copied from `viewModel.needsInit` in `onCreate` before that flag is cleared; when true, the
     * next `onViewStateRestored` drops the saved view state and expands the app bar.
     */
    private var skipStateRestore: Boolean = false

    override val dependencies: List<DiModule> = listOf(PortfolioMainCompositeFeatureImpl, PortfolioCalsaNorFeatureImpl)

    /**
     * `LazyThreadSafetyMode.NONE` skips synchronization, so these lazies must be first read on the
     * main thread; each is resolved from the fragment's scope on first use.
     */
    private val headerAccessibility: PortfolioHeaderAccessibility by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<PortfolioHeaderAccessibility>()
    }

    private val lifecycleHolder: PortfolioLifecycleHolder by lazy(LazyThreadSafetyMode.NONE) {
        // The `PORTFOLIO_COMPOSITE` qualifier picks the named holder binding; it is attached as a
        // lifecycle observer in `onCreate`.
        scope.get<PortfolioLifecycleHolder>(named("PORTFOLIO_COMPOSITE"))
    }

    /**
     * `requireArguments` throws if the fragment has no arguments, and `requireNotNull` throws if
     * nothing was stored under `convey_screen`; this value is read in `onCreate` on a fresh
     * initialization.
     */
    private val screen: PortfolioMainCompositeScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "convey_screen", PortfolioMainCompositeScreen::class.java)
        )
    }

    /**
     * Obtained through Koin's `viewModel()`, so it outlives configuration changes; its `needsInit`
     * flag decides whether `onCreate` resets and reloads it.
     */
    internal val viewModel: PortfolioCompositePrimaryViewModel by viewModel()

    /**
     * Receives the selected header position in `onPageSelected`; its banner and story state is
     * cleared in `onDestroy`.
     */
    private val promoViewModel: CalsaNorViewModel by viewModel()

    private val binding: FragmentPortfolioCompositePrimaryBinding by ViewBindingDelegate(
        FragmentPortfolioCompositePrimaryBinding::bind
    )

    /**
     * A single instance, so the same listener can be removed in `onDestroyView` and its animators
     * cancelled there.
     */
    private val toolbarCollapsingListener = ToolbarCollapsingListener()

    /**
     * Accessibility text for the page name, computed in `render` next to `currentPageName`; it
     * stays empty until the first idle render.
     */
    private var currentPageDescription: String = ""

    /**
     * Reacts to header pager scroll states: dragging fades out the page name, settling reports to
     * the view model whether the target is an aggregation portfolio, and idle shows the name
     * again.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            if (state != ViewPager2.SCROLL_STATE_IDLE) {
                // This branch runs only for DRAGGING, because IDLE and SETTLING are handled
                // elsewhere; the name fades to alpha 0 over 400 ms.
                if (state != ViewPager2.SCROLL_STATE_SETTLING) {
                    binding.expandedToolbar.currentPageName.animate().alpha(0f).setDuration(400L)
                        .withEndAction { binding.expandedToolbar.accountNameShimmer.root.alpha = 0f }
                        .start()
                    // The shimmer is hidden at once while the name fades; the end action also sets
                    // its alpha to 0, so `showCurrentPageName` can later fade it in from 0 to 1.
                    binding.expandedToolbar.accountNameShimmer.root.visibility = View.GONE
                } else {
                    val model = viewModel
                    val currentItem = binding.expandedToolbar.portfolioHeaderViewPager.currentItem
                    // An empty item list skips the callback, so nothing is read from a list that
                    // has no items yet.
                    val items = model.items.value.takeIf { it.isNotEmpty() }
                    if (items != null) {
                        model.viewListener.onSortToggled(items[currentItem].type == PortfolioItemType.AGGREGATION)
                    }
                }
            } else {
                showCurrentPageName()
            }
        }

        // The new position goes to the main view model and to the promo view model, both as a
        // plain field and as a flow value for collectors.
        override fun onPageSelected(position: Int) {
            viewModel.onPageChanged(position)
            promoViewModel.currentPosition = position
            promoViewModel.currentPageFlow.value = position
            val extras = binding.expandedToolbar.extras
            // The type is read at the header pager's `currentItem` in the view model's current
            // item list.
            val type = viewModel.items.value[binding.expandedToolbar.portfolioHeaderViewPager.currentItem].type
            // Доп. действия показываются только для первых трёх типов портфеля
            extras.visibility = when (type.ordinal) {
                0, 1, 2 -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    /**
     * Registered on the header adapter in `setupViews`. When a removal starts at the current page,
     * the index now points at a different item, so the view model is told the current page again.
     */
    private val itemsObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            Logger2.root.debug("onItemRangeRemoved($positionStart, $itemCount)")
            val currentItem = binding.expandedToolbar.portfolioHeaderViewPager.currentItem
            if (positionStart == currentItem) {
                viewModel.onPageChanged(currentItem)
            }
        }
    }

    /**
     * Shows a snackbar whose icon is tinted with the theme's `ds_iconWarning` attribute; the
     * arguments 9 and -1 are passed to the design snackbar unchanged.
     */
    override fun showMessage(message: String) {
        Logger2.root.debug("showSnackBar()")
        val snackbar = DesignSnackbar.make(9, view, message)
        snackbar.setIcon(
            tintDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ds_ic_36_round_speech_bubble_exclamation),
                resolveColorAttr(R.attr.ds_iconWarning, requireContext())
            )
        )
        snackbar.duration = -1
        snackbar.show()
    }

    /**
     * Ищет фрагмент шапки, отображающий текущую страницу пэйджера.
     */
    private fun findCurrentHeaderFragment(): PortfolioItemHeaderPageFragment? {
        val headerPager = binding.expandedToolbar.portfolioHeaderViewPager
        val adapter = headerPager.adapter as PortfolioHeaderPagerAdapter
        val currentItem = headerPager.currentItem
        // Returns null when the adapter holds no item at `currentItem`, for example before the
        // first item list arrives.
        val item = adapter.items.takeIf { it.size > currentItem }?.get(currentItem) ?: return null
        // The page fragment is matched by item id among the child fragments rather than by
        // position; the result is null if that page's fragment has not been created yet.
        return adapter.fragmentManager.fragments
            .filterIsInstance<PortfolioItemHeaderPageFragment>()
            .firstOrNull { it.portfolioItem.id == item.id }
    }

    /**
     * Enabling the compact toolbar enables all of its children and makes the expanded toolbar
     * INVISIBLE, so it keeps its layout space; disabling does the reverse.
     */
    private fun setCollapsedToolbarEnabled(enabled: Boolean) {
        val content = binding.collapsedToolbarContent
        val childCount = content.childCount
        for (index in 0 until childCount) {
            content.getChildAt(index).isEnabled = enabled
        }
        binding.expandedToolbar.root.visibility = if (enabled) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Applies the cached name and description. The shimmer first shows only if a header fragment
     * exists for the page. With a known name, the name fades in over 400 ms and the shimmer is
     * hidden; otherwise the shimmer fades in.
     */
    private fun showCurrentPageName() {
        binding.expandedToolbar.currentPageName.text = currentPageName
        binding.expandedToolbar.currentPageName.contentDescription = currentPageDescription
        binding.expandedToolbar.accountNameShimmer.root.visibility =
            if (findCurrentHeaderFragment() != null) View.VISIBLE else View.GONE
        if (currentPageName != null) {
            binding.expandedToolbar.currentPageName.animate().alpha(1f).setDuration(400L).start()
            binding.expandedToolbar.accountNameShimmer.root.visibility = View.GONE
        } else {
            binding.expandedToolbar.accountNameShimmer.root.animate().alpha(1f).setDuration(400L).start()
        }
    }

    /**
     * A null error hides the error view. A known error type fills in its icon and texts, and any
     * other subtype leaves the view visible with its previous content. Analytics calls follow.
     */
    private fun showError(error: ErrorState?) {
        binding.errorView.visibility = if (error != null) View.VISIBLE else View.GONE
        if (error != null) {
            if (error is ErrorState.LoadError) {
                val errorView = binding.errorView
                errorView.setIcon(R.drawable.ds_ill_256_not_found)
                errorView.title = getString(R.string.portfolio_loading_error_title)
                errorView.subTitle = getString(R.string.portfolio_loading_error_desc)
                errorView.buttonText = getString(R.string.portfolio_error_button)
            } else if (error is ErrorState.NoInternetConnection) {
                val errorView = binding.errorView
                errorView.setIcon(R.drawable.ds_ill_256_no_wifi)
                errorView.title = getString(R.string.portfolio_no_internet_error_title)
                errorView.subTitle = getString(R.string.portfolio_no_internet_error_desc)
                errorView.buttonText = getString(R.string.portfolio_error_button)
            }
            val model = viewModel
            val errorAnalytics = model.statusListener
            if (error is ErrorState.LoadError) {
                val reason = error.errorData
                // A load error reports to the status listener only for `CompositeError` (code and
                // load type) and for `SocketError2` (code only); other reasons send nothing.
                if (reason is LoadErrorReason.CompositeError) {
                    errorAnalytics.onRangeChanged(reason.errorCode, reason.loadType)
                } else if (reason is LoadErrorReason.SocketError2) {
                    errorAnalytics.onCountChanged(reason.errorCode)
                }
            } else if (error is ErrorState.NoInternetConnection) {
                val code = error.loadType
                // A no-connection error with load type 1 calls `onReset`; null or any other value
                // reports whether the selected item is an aggregation portfolio. For example, load
                // type 0 leads to `onEmptyToggled`.
                if (code == null || code != 1) {
                    val isAggregation = model.selectedItem?.type == PortfolioItemType.AGGREGATION
                    model.viewListener.onEmptyToggled(isAggregation)
                } else {
                    errorAnalytics.onReset()
                }
            }
        }
    }

    /**
     * Toggles the app bar and the content pager together. The current header fragment is refreshed
     * or has its timer cancelled only if it is resumed, so a page that is not active is left
     * alone.
     */
    private fun showContent(isVisible: Boolean) {
        binding.appBarLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.portfolioContentViewPager.visibility = if (!isVisible) View.GONE else View.VISIBLE
        val headerFragment = findCurrentHeaderFragment()
        if (headerFragment != null && headerFragment.isResumed) {
            if (isVisible) {
                headerFragment.refreshHeader()
            } else {
                headerFragment.viewModel.cancelTimer()
            }
        }
    }

    /**
     * When loading ends, the root stops being an accessibility node and loses the loading
     * description that `onViewCreated` gave it.
     */
    private fun showLoading(isLoading: Boolean) {
        binding.shimmers.root.visibility = if (isLoading) View.VISIBLE else View.GONE
        if (isLoading) {
            headerAccessibility.onStart(this)
        } else {
            headerAccessibility.onFinish(this)
            val root = binding.root
            root.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            root.contentDescription = null
        }
    }

    /**
     * Every branch sets the full-screen progress, so only `Empty` shows it. `Empty` does not call
     * `showContent`, so content visibility stays as the previous state left it.
     */
    private fun handleUiState(state: PortfolioState) {
        when (state) {
            is PortfolioState.Loading -> {
                showError(null)
                showContent(false)
                showLoading(true)
                setFullScreenProgressVisible(false)
            }
            is PortfolioState.Error -> {
                showLoading(false)
                setFullScreenProgressVisible(false)
                showError(state.type)
                showContent(false)
            }
            PortfolioState.Content -> {
                showLoading(false)
                setFullScreenProgressVisible(false)
                showError(null)
                showContent(true)
            }
            PortfolioState.Empty -> {
                showLoading(false)
                setFullScreenProgressVisible(true)
                showError(null)
            }
        }
    }

    /**
     * A null header clears the balance and profit texts to empty strings. The hidden-issue flags
     * tell the formatters to mask the balance or the P&L.
     */
    override fun render(header: PortfolioHeaderModel?) {
        Logger2.root.info("updateHeader()")
        val hiddenState = header?.errorIssues
        val balance = header?.balance
        val balanceText: CharSequence = if (balance != null) {
            requireContext().getBalanceUiModel(balance, hiddenState != null && hiddenState.hasBalanceIssue)
        } else {
            ""
        }
        binding.balance.text = balanceText
        headerAccessibility.setBalanceDescription(balanceText, header?.balance?.currency, header, binding.balance)
        var profitText: CharSequence = ""
        if (header != null) {
            val profit = header.moneyDiff
            // Profit text is built only when both `moneyDiff` and its absolute amount exist;
            // otherwise the empty text and a null currency go to the accessibility helper.
            if (profit != null) {
                val amount = profit.absolute
                if (amount != null) {
                    profitText = requireContext().getAbsoluteDiffUiModel(
                        amount,
                        profit.relative,
                        header.periodName,
                        hiddenState != null && hiddenState.hasPnlIssue
                    )
                }
            }
        }
        binding.moneyDiff.text = profitText
        headerAccessibility.setPnlDescription(profitText, header?.moneyDiff?.absolute?.currency, binding.moneyDiff)
        // The page name changes only while the header pager is idle, so a swipe in progress keeps
        // the faded-out state. The cached name is shown on the next idle callback.
        if (binding.expandedToolbar.portfolioHeaderViewPager.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
            currentPageName = header?.displayName
            currentPageDescription = headerAccessibility.describeHeader(header)
            showCurrentPageName()
        }
    }

    /**
     * Runs on every fragment creation, but the view model is reset only while `needsInit` is true,
     * which is not the case after a configuration change.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(lifecycleHolder)
        // Must be read before `needsInit` is cleared below; otherwise a fresh initialization would
        // not be seen in `onViewStateRestored`.
        skipStateRestore = viewModel.needsInit
        val model = viewModel
        val screen = screen
        if (model.needsInit) {
            model.screen = screen
            model.needsInit = false
            // The flows are reset before `loadInitialData`, so the load starts from Loading with
            // no items. Resetting the replay cache also stops a stale page selection from reaching
            // the new `pageSelection` collector.
            model.uiStateFlow.value = PortfolioState.Loading
            model.itemsFlow.value = emptyList()
            model.pageSelectionFlow.resetReplayCache()
            model.selectedItem = null
            model.loadInitialData()
        }
    }

    override fun onDestroy() {
        // Promo state is cleared when the fragment itself is destroyed; disposables only when it
        // is not a rotation.
        promoViewModel.selectedBanner = 0 to null
        promoViewModel.shownBanners.clear()
        promoViewModel.shownStories.clear()
        val activity = activity
        if (activity != null && !activity.isChangingConfigurations) {
            // Setting `needsInit` makes the next `onCreate` that gets this view model reset and
            // reload it.
            viewModel.disposables.dispose()
            viewModel.needsInit = true
        }
        super.onDestroy()
    }

    /**
     * Cancelling the animators stops their end actions from running, because
     * `ViewPropertyAnimator` skips an end action on cancel. Setting them to null lets a new view
     * start fresh animations.
     */
    override fun onDestroyView() {
        val listener = toolbarCollapsingListener
        listener.showAnimator?.cancel()
        listener.hideAnimator?.cancel()
        listener.showAnimator = null
        listener.hideAnimator = null
        val binding = binding
        binding.expandedToolbar.portfolioHeaderViewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        val expandedToolbar = binding.expandedToolbar
        // The adapter may already be detached here, so the observer is removed only if an adapter
        // is still set.
        expandedToolbar.portfolioHeaderViewPager.adapter?.unregisterAdapterDataObserver(itemsObserver)
        binding.appBarLayout.removeOnOffsetChangedListener(listener)
        expandedToolbar.currentPageName.animate().cancel()
        expandedToolbar.accountNameShimmer.root.animate().cancel()
        super.onDestroyView()
    }

    /**
     * Each pause calls the helper's `onError(this)` and each resume calls its `onStop(this)`.
     */
    override fun onPause() {
        super.onPause()
        headerAccessibility.onError(this)
    }

    override fun onResume() {
        super.onResume()
        headerAccessibility.onStop(this)
    }

    override fun onStart() {
        super.onStart()
        // The connection is opened on each start and closed in `onStop`, so it is held only while
        // the fragment is started.
        viewModel.openConnection2()
    }

    override fun onStop() {
        super.onStop()
        Logger2.root.debug("closeConnection()")
        viewModel.socketRepository.closeConnection()
    }

    /**
     * `setupViews` must run before the flows below are collected, because `scrollToItem` and
     * `handleUiState` need the pagers' adapters in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // A cached name is shown at once at full alpha, without the fade used in
        // `showCurrentPageName`.
        if (currentPageName != null) {
            val pageName = binding.expandedToolbar.currentPageName
            pageName.alpha = 1f
            pageName.text = currentPageName
            pageName.contentDescription = currentPageDescription
        }
        binding.collapsedToolbarContent.alpha = if (!isCollapsedToolbarShown) 0f else 1f
        setCollapsedToolbarEnabled(isCollapsedToolbarShown)
        // The root is announced as loading until `showLoading(false)` clears this description.
        binding.root.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        binding.root.contentDescription = getString(R.string.portfolio_header_loading_description)

        // Each emitted position scrolls both pagers.
        viewModel.pageSelection
            .onEach { position -> scrollToItem(position) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.uiState
            .onEach(::handleUiState)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewLifecycleOwner.lifecycleScope.launch {
            // The bell icon follows `hasUnread`. The description has three cases: unread with the
            // dot enabled, read with the dot enabled, or the generic feed label when the dot is
            // disabled.
            viewModel.cyvoNiaDot.collect { hasUnread ->
                binding.expandedToolbar.portfolioCyvoNia.setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        if (hasUnread) R.drawable.nrunc_ic_24_bell_unread else R.drawable.nrunc_ic_24_bell_read
                    )
                )
                val descriptionRes = when {
                    viewModel.cyvoNiaDotEnabled && hasUnread -> R.string.nrunc_has_unread_notifications
                    viewModel.cyvoNiaDotEnabled && !hasUnread -> R.string.nrunc_hasnt_unread_notifications
                    else -> R.string.notification_feed
                }
                binding.expandedToolbar.portfolioCyvoNia.contentDescription = getString(descriptionRes)
                val model = viewModel
                // The toggle listener gets `hasUnread` only when the feature toggle enables the
                // dot, and null otherwise; this check is separate from `cyvoNiaDotEnabled` used
                // above.
                model.toggleListener.onVisibilityChanged(
                    if (model.featureToggles.isCyvoNiaDotEnabled()) hasUnread else null
                )
            }
        }

        viewModel.openSettingsScreen
            .onEach { navigateTo(getRouter(this@PortfolioCompositePrimaryFragment), PortfolioSettingsScreen) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Each `refresh` event opens the settings dialog, passing whether the selected item is an
        // aggregation portfolio.
        viewModel.refresh
            .onEach {
                val router = getRouter(this@PortfolioCompositePrimaryFragment)
                val isAggregation = viewModel.selectedItem?.type == PortfolioItemType.AGGREGATION
                openDialog(router, PortfolioSettingsDialogScreen(isAggregation))
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.openUrlEvents
            .onEach { url -> openUrl(url) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Both adapters share the child fragment manager and the view lifecycle, so their page
     * fragments live no longer than the view.
     */
    private fun setupViews() {
        val headerAdapter = PortfolioHeaderPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        val contentAdapter = PortfolioContentPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        val binding = binding
        binding.appBarLayout.addOnOffsetChangedListener(toolbarCollapsingListener)
        val expandedToolbar = binding.expandedToolbar
        val headerPager = expandedToolbar.portfolioHeaderViewPager
        headerPager.setDetachableAdapter(headerAdapter)
        headerPager.registerOnPageChangeCallback(pageChangeCallback)
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child; the indicator
        // and the scroll sync both rely on that cast.
        val headerRecycler = headerPager.getChildAt(0) as RecyclerView
        expandedToolbar.indicator.setRecyclerView(headerRecycler)
        headerPager.applyViewPagerPageAnnouncements()
        val contentPager = binding.portfolioContentViewPager
        contentPager.setDetachableAdapter(contentAdapter)
        // User swipes on the content pager are turned off; it follows the header pager through
        // `PagerSyncScrollListener` and `scrollToItem`.
        contentPager.isUserInputEnabled = false
        binding.errorView.setButtonOnClickListener { viewModel.onRetryClicked() }
        val headerRecyclerView = headerPager.getChildAt(0) as RecyclerView
        val contentRecyclerView = contentPager.getChildAt(0) as RecyclerView
        headerRecyclerView.addOnScrollListener(
            PagerSyncScrollListener(headerRecyclerView, contentRecyclerView, contentPager, headerPager)
        )
        ViewCompat.setAccessibilityDelegate(binding.balance, HeaderAmountAccessibilityDelegate(false))
        val moneyDiff = binding.moneyDiff
        moneyDiff.setOnClickListener { viewModel.onProfitClicked() }
        ViewCompat.setAccessibilityDelegate(moneyDiff, HeaderAmountAccessibilityDelegate(true))
        expandedToolbar.extras.setOnClickListener { viewModel.onExtrasClicked() }
        val cyvoNia = expandedToolbar.portfolioCyvoNia
        cyvoNia.visibility = if (!viewModel.featureEnabled) View.GONE else View.VISIBLE
        cyvoNia.setOnClickListener { viewModel.onCyvoNiaClicked() }
        // The observer is registered before the first item list is dispatched, so removals from
        // the very first update reach it.
        headerAdapter.registerAdapterDataObserver(itemsObserver)
        viewModel.items
            .onEach { items ->
                val headerItems = headerAdapter.items
                // Each diff is computed against the adapter's current list, with move detection
                // on. The list is replaced before dispatching, so the adapter already holds the
                // new data when it is notified. Example: [A, B] to [B] reports one removal at 0.
                val headerDiff = DiffUtil.calculateDiff(PortfolioItemDiffCallback(headerItems, items), true)
                headerItems.clear()
                headerItems.addAll(items)
                headerDiff.dispatchUpdatesTo(headerAdapter)
                val contentItems = contentAdapter.items
                val contentDiff = DiffUtil.calculateDiff(PortfolioItemDiffCallback(contentItems, items), true)
                contentItems.clear()
                contentItems.addAll(items)
                contentDiff.dispatchUpdatesTo(contentAdapter)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Both scrolls are posted so they run after pending layout and adapter updates; the header
     * jumps without smooth scrolling.
     */
    private fun scrollToItem(position: Int) {
        Logger2.root.debug("scrollToItem($position)")
        val binding = binding
        binding.expandedToolbar.portfolioHeaderViewPager.post {
            binding.expandedToolbar.portfolioHeaderViewPager.setCurrentItem(position, false)
        }
        binding.portfolioContentViewPager.post(ScrollContentPagerRunnable(binding, position))
    }

    /**
     * After a fresh initialization, passing null skips restoring stale pager and app bar state and
     * then expands the app bar. The flag is cleared, so only that first restore is skipped.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        if (skipStateRestore) {
            skipStateRestore = false
            super.onViewStateRestored(null)
            binding.appBarLayout.setExpanded(true)
        } else {
            super.onViewStateRestored(savedInstanceState)
        }
    }

    /**
     * Показывает свёрнутый тулбар, когда шапка почти полностью свёрнута.
     */
    inner class ToolbarCollapsingListener : AppBarLayout.OnOffsetChangedListener {

        /**
         * At most one of these animators is non-null at a time. Each works as a latch, so a show
         * or hide starts only once per threshold crossing, not on every offset change.
         */
        var showAnimator: ViewPropertyAnimator? = null

        var hideAnimator: ViewPropertyAnimator? = null

        /**
         * Computed once, on the first offset change after measurement, and then cached for the
         * listener's lifetime. For example, with a 56 px toolbar and a 256 px collapsing toolbar
         * the zone is -200.
         */
        private val activeCollapsingZone: Float by lazy(LazyThreadSafetyMode.NONE) {
            (binding.toolbar.measuredHeight - binding.collapsingToolbar.measuredHeight).toFloat()
        }

        /**
         * With a minimum height of 56 px, the threshold is 112 px of visible collapsing toolbar.
         */
        private val doubleMinToolbarHeight: Int by lazy(LazyThreadSafetyMode.NONE) {
            ViewCompat.getMinimumHeight(binding.collapsingToolbar) * 2
        }

        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            // The offset is 0 when fully expanded and negative while collapsing. With a zone of
            // -200, an offset of -100 gives a fraction of 0.5, so the expanded toolbar's alpha is
            // 0.5.
            val fraction = verticalOffset / activeCollapsingZone
            binding.expandedToolbar.root.alpha = 1f - fraction
            // With a measured height of 256 and a threshold of 112, an offset of -150 leaves 106
            // px visible, which is below 112, so the compact toolbar is shown.
            if (binding.collapsingToolbar.measuredHeight + verticalOffset < doubleMinToolbarHeight) {
                if (showAnimator == null) {
                    // The show animation fades in over 300 ms and marks the toolbar shown and
                    // enabled only when it ends.
                    val animator = binding.collapsedToolbarContent.animate().alpha(1f)
                        .setInterpolator(AccelerateInterpolator()).setDuration(300L)
                        .withEndAction {
                            isCollapsedToolbarShown = true
                            setCollapsedToolbarEnabled(true)
                        }
                    showAnimator = animator
                    hideAnimator = null
                    animator.start()
                }
            } else if (hideAnimator == null) {
                // The hide animation uses a start action, so the compact controls are disabled
                // before the 100 ms fade-out begins.
                val animator = binding.collapsedToolbarContent.animate().alpha(0f)
                    .setInterpolator(AccelerateInterpolator()).setDuration(100L)
                    .withStartAction {
                        isCollapsedToolbarShown = false
                        setCollapsedToolbarEnabled(false)
                    }
                hideAnimator = animator
                showAnimator = null
                animator.start()
            }
        }
    }
}
