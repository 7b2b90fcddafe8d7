/*
 * Hosts one instrument's detail screen: a strip of tab cells above a ViewPager2, a toolbar with
 * favourite and notify items, and action buttons. onCreate asks the view model to load the
 * instrument named by the screen data, and onViewCreated starts collectors on the view's lifecycle
 * scope that redraw the menu, the tabs and the buy block from the view model's flows. Tab taps and
 * page swipes both write viewModel.selectedIndex and the selected flags in tabCells, which keeps
 * the strip and the pager in step. The flags tabSelectedByUser and skipAnalytics decide which tab
 * changes are logged as presses and which as actions. Companion functions send buy and qualify
 * clicks either to dialogs or to the transaction screen.
 */
package inv.feature.instrument.main.presentation

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import app.analytics11.AnalyticsTracker
import app.clicks2.ViewBindingDelegate
import app.cells.ClickListener
import dependencies.DependencyProvider
import fragmentresult.FragmentResults
import app.currency3.UiHelpers
import app.instrument4.InstrumentDetail
import app.di.module.DiModule
import app.instrument2.InstrumentDetailPagerAdapter
import app.result2.LoadResult
import routing.ScreenFinder
import instrument.listener.SectionIndexProvider
import instrument.listener.SectionListener
import instrument.listener.SectionListenerHolder
import instrument.detail.state.InstrumentMainDetailScreenState
import texts.SectionNames
import ui.common.ThemeAttrs
import inv.feature.instrument.main.domain.InstrumentMainFeatureToggles
import unnamed.CommonUtils2

import news.flags.NewsFlags
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.injectUnsafe
import inv.convey.screen.screenData
import org.koin.androidx.viewmodel.ext.android.viewModel
import inv.feature.instrument.core.domain.model.InstrumentScreenSection
import inv.feature.instrument.core.domain.model.InstrumentType
import instrumentcore.InstrumentSubType
import inv.feature.instrument.core.domain.model.InstrumentTypeFamily
import inv.feature.instrument.main.databinding.InstrumentMainFmtDetailBinding
import inv.feature.instrument.main.di.InstrumentDetailMainFeatureImpl
import inv.feature.instrument.main.domain.model.InstrumentActionState
import inv.feature.instrument.main.presentation.cell.DetailTabCell
import inv.feature.instrument.main.presentation.model.BuyAvailableState
import inv.feature.instrument.main.presentation.model.TestingRequiredType
import inv.feature.instrument.main.presentation.navigation.InstrumentDetailMainScreen
import inv.feature.instrument.main.presentation.navigation.QualificationRequiredDialogScreen
import inv.feature.instrument.main.presentation.navigation.TestingRequiredDialogScreen
import inv.feature.unqualtesting.api.domain.models.InstrumentTutorialType
import inv.feature.unqualtesting.api.enums.ScreenType
import inv.network.entity.enums.TransactionType
import inv.requkler.CellAdapter
import inv.feature.portfolio.agreements.presentation.navigation.PortfolioOpenAccountDialogScreen
import ru.melrano.sberinvestor.market.presentation.navigation.NotificationsDisabledAlertDialogScreen
import user.agreements.UserLevelState

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import trading.openTransaction

import ru.melrano.investor.R

import java.lang.ref.WeakReference
import toggles.FeatureToggles
import inv.core.android.resources.ResourceProvider

/**
 * As a SectionListener it is registered in SectionListenerHolder on each new view, so code holding
 * that listener can switch tabs through onSectionSelected.
 */
class InstrumentDetailMainFragment : BaseScopeFragment(R.layout.instrument_main_fmt_detail), DependencyProvider, SectionListener {

    internal val binding by ViewBindingDelegate(InstrumentMainFmtDetailBinding::bind)

    private val screen by screenData<InstrumentDetailMainScreen>()

    internal val viewModel by viewModel<InstrumentDetailMainViewModel>()

    internal val analytics by injectUnsafe<AnalyticsTracker>()

    internal val featureToggles by injectUnsafe<InstrumentMainFeatureToggles>()

    internal val newsFlags by injectUnsafe<NewsFlags>()

    private val userLevelState by injectUnsafe<UserLevelState>()

    /**
     * Set by a tab tap just before the pager moves, so the onPageSelected that follows knows the
     * press was already logged and does not log it again as an action; onPageSelected clears it.
     */
    private var tabSelectedByUser = false

    /**
     * Starts true and is set again in onPause, so the first onPageSelected after creation or
     * resume is not logged; that call clears it.
     */
    private var skipAnalytics = true

    /**
     * Set once the first view is gone, so a later onViewCreated can tell the view model that the
     * view was rebuilt.
     */
    private var viewWasDestroyed = false

    /**
     * A cell's index in this list is used as the pager position, so the order of the list must
     * match the order of the pages.
     */
    internal var tabCells: List<DetailTabCell> = ArrayList()

    internal val tabAdapter = CellAdapter().also { adapter ->
        adapter.clickListener = ClickListener { item, _, _ ->
            if (item is DetailTabCell) {
                tabSelectedByUser = true

                // Only a loaded state carries the instrument
                val detailResult = viewModel.detailState.value.value
                // Failure and Loading become null and skip the logging; any other value is cast to
                // the loaded screen state.
                val detailState = (if (detailResult is LoadResult.Failure || detailResult is LoadResult.Loading) null else detailResult) as InstrumentMainDetailScreenState?
                detailState?.instrumentDetail?.let { instrumentDetail ->
                    analytics.logPress(instrumentDetail.instrumentKey, SectionNames.sectionName(item.section, resources))
                }

                // Every cell is compared by section, so only a cell with the tapped section stays
                // selected.
                tabCells.forEach { detailTabCell ->
                    detailTabCell.selected = detailTabCell.section == item.section
                }
                // The whole strip is redrawn because both the old and the new selected cell
                // change.
                adapter.notifyDataSetChanged()

                // The tapped cell's index in tabCells becomes both the pager page and the stored
                // selection.
                val newIndex = tabCells.indexOf(item)
                binding.viewPager.setCurrentItem(newIndex)
                viewModel.selectedIndex = newIndex
            }
        }
    }

    internal val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Runs for swipes and for taps, so the strip, the saved index and the buttons follow
            // the pager whichever one moved it.
            viewModel.selectedIndex = position
            tabCells.forEachIndexed { index, detailTabCell ->
                detailTabCell.selected = index == position
            }
            tabAdapter.notifyDataSetChanged()

            // With the new screen enabled, the section-visibility rules decide whether the buttons
            // show; otherwise they show on the overview tab only.
            binding.actionButtons.root.isVisible = if (featureToggles.isNewInstrumentScreenEnabled()) {
                viewModel.sectionVisibility.isSectionVisible(tabCells[position].section)
            } else {
                tabCells[position].section == InstrumentScreenSection.OVERVIEW
            }
            updateOverviewVisibility()

            // Example: a swipe after resume, once the restore call has passed, finds both flags
            // false and logs an action. After a tap the flag is true, so this branch only clears
            // the flags, because the click listener already logged a press.
            if (!tabSelectedByUser && !skipAnalytics) {
                val detailResult = viewModel.detailState.value.value
                val detailState = (if (detailResult is LoadResult.Failure || detailResult is LoadResult.Loading) null else detailResult) as InstrumentMainDetailScreenState?
                detailState?.instrumentDetail?.let { instrument ->
                    analytics.logAction(instrument.instrumentKey, SectionNames.sectionName(tabCells[position].section, resources))
                }
            } else {
                tabSelectedByUser = false
                skipAnalytics = false
            }
            // Pager position and strip index match, so this brings the selected tab into view.
            binding.cellsRecyclerView.smoothScrollToPosition(position)
        }
    }

    /**
     * Lets updateOverviewVisibility reach the overview page's fragment; it is cleared together
     * with the pager adapter when the view is destroyed under the new-screen toggle.
     */
    internal var overviewRef: InstrumentDetailPagerAdapter? = null

    // The menu observers of the last subscription params; new params replace them.
    private var favoriteItemJob: Job? = null
    private var subscriptionItemJob: Job? = null

    /**
     * The DI modules this fragment supplies to its scope.
     */
    override val dependencies: List<DiModule> = listOf(InstrumentDetailMainFeatureImpl)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loading in onCreate runs it once per fragment instance, so a rebuilt view reuses the
        // state the view model already holds.
        viewModel.loadInstrument(screen.instrumentId, screen.ticker, screen.classCode, screen.from, screen.shouldOpenPayoutTab)
        // A chosen asset comes back as a fragment result under this key and is passed on to the
        // view model.
        parentFragmentManager.setFragmentResultListener("ChooseAssetDialogRequestKey", this) { _, bundle ->
            viewModel.onAssetChosen(bundle)
        }
    }

    override fun onDestroyView() {
        // The callback writes to binding, so it has to be removed before the view is gone.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        viewWasDestroyed = true

        if (featureToggles.isNewInstrumentScreenEnabled()) {
            binding.viewPager.adapter = null
            overviewRef = null
        }

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        skipAnalytics = true
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        // Changes to the instrument detail are cancelled before the fragment stops; onStart lets
        // the view model start again.
        viewModel.cancelInstrumentDetailChanges()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.toolbar

        toolbar.inflateMenu(R.menu.instrument_main_menu_detail)
        toolbar.setNavigationOnClickListener {
            showBottomSheet()
        }

        // Both items begin disabled and unchecked until their state arrives: favourite through the
        // isFavourite collector below, notify through observeSubscriptionItem.
        binding.toolbar.menu.run {
            findItem(R.id.action_favourite)?.apply {
                tintMenuIcon(this)
                isEnabled = false
                isChecked = false
            }

            findItem(R.id.action_notify)?.apply {
                tintMenuIcon(this)
                isEnabled = false
                isChecked = false
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isFavourite.collect { isFavourite ->
                toolbar.menu.findItem(R.id.action_favourite)?.apply {
                    isEnabled = true
                    isChecked = isFavourite
                }
            }
        }

        binding.appBarLayout.outlineProvider = null

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.mainType.collect {
                updateOverviewVisibility()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.detailState.collect {
                // The adapter is set again on every detail emission.
                binding.cellsRecyclerView.adapter = tabAdapter
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            collectInstrumentState()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            observeSubscriptionParams(this@InstrumentDetailMainFragment, toolbar)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            observeActionButtonsVisibility()
        }

        // A new SellButtonClickHandler is built for each navigation event and handles it at once.
        viewModel.navigationEvents.observe(viewLifecycleOwner) { navigationEvent ->
            SellButtonClickHandler(this).invoke(navigationEvent)
        }

        // Held weakly, so the holder does not keep this fragment alive after it is gone.
        SectionListenerHolder.sectionListener = WeakReference(this@InstrumentDetailMainFragment)

        parentFragmentManager.setFragmentResultListener("subscription_screen_closed", this) { _, _ ->
            viewModel.onSubscriptionScreenClosed()
        }

        // True only from the second view of this fragment instance onward.
        if (viewWasDestroyed) {
            viewModel.onViewRecreated()
        }
    }

    /** The favourite item follows favoriteState for as long as the view lives. */
    fun observeFavoriteItem(item: MenuItem) {
        // The previous collector is cancelled first, so only one job drives the item.
        favoriteItemJob?.cancel()
        favoriteItemJob = viewLifecycleOwner.lifecycleScope.launch { collectFavoriteItem(item) }
    }

    /** The notify item is checked while the instrument has subscriptions. */
    fun observeSubscriptionItem(item: MenuItem) {
        subscriptionItemJob?.cancel()
        subscriptionItemJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.hasSubscriptions.collect { result ->
                val hasSubscriptions = result.value
                // A Boolean comes only from a loaded check; every other result leaves the item
                // disabled.
                if (hasSubscriptions is Boolean) {
                    item.isChecked = hasSubscriptions
                    item.isEnabled = true
                    item.isVisible = true
                    // The filled bell marks an instrument with subscriptions and the stroke bell
                    // one without; the new drawable has to be tinted again.
                    item.icon = ContextCompat.getDrawable(
                        requireContext(),
                        if (hasSubscriptions) R.drawable.ds_ic_24_bell else R.drawable.ds_ic_24_stroke_bell
                    )
                    tintMenuIcon(item)
                } else {
                    // Loading or a failed check leaves no state to toggle.
                    item.isEnabled = false
                }
            }
        }
    }

    /** The account-opening sheet. */
    fun onOpenAccountClick() {
        CommonUtils2.showDialog(CommonUtils2.findConveyRouterInParents(this), PortfolioOpenAccountDialogScreen)
    }

    /** Offers the system notification settings, with the user's level for analytics. */
    fun showNotificationsDisabledAlert(instrument: InstrumentDetail) {
        CommonUtils2.showDialog(
            CommonUtils2.findConveyRouterInParents(this),
            NotificationsDisabledAlertDialogScreen(
                instrument.instrumentType.type.name,
                userLevelState.level.analyticsTag,
                userLevelState.isQualified
            )
        )
    }

    fun tintMenuIcon(menuItem: MenuItem) {
        // Items without an icon are left as they are.
        menuItem.icon?.setTint(ThemeAttrs.resolveColor(R.attr.ds_iconPrimary, requireContext()))
    }

    fun showQualificationDialog(shouldBuy: Boolean) {
        val detailResult = viewModel.detailState.value.value
        // Nothing is shown until a loaded state with an instrument exists.
        val state = (if (detailResult is LoadResult.Failure || detailResult is LoadResult.Loading) null else detailResult) as InstrumentMainDetailScreenState?
            ?: return
        val instrument = state.instrumentDetail ?: return

        // The blur and the cancel listener only take effect on the buy path; cancelling then
        // leaves the screen through showBottomSheet.
        binding.blurredView.isVisible = shouldBuy
        parentFragmentManager.setFragmentResultListener("QualificationRequiredDialogScreenCancel", this) { _, _ ->
            if (shouldBuy) showBottomSheet()
        }
        CommonUtils2.showDialog(
            CommonUtils2.findConveyRouterInParents(this),
            QualificationRequiredDialogScreen(
                instrument.instrumentType.type,
                instrument.instrumentId.ticker,
                instrument.instrumentId.classCode,
                instrument.isin,
                shouldBuy
            )
        )
    }

    fun showBottomSheet() {
        // When there is no back stack to pop, the market screen is opened instead, with every
        // optional argument empty.
        if (!UiHelpers.popBack(this@InstrumentDetailMainFragment)) {
            UiHelpers.openMarketScreen(this@InstrumentDetailMainFragment, null, null, null, null, null, null, null, null, null, null, 0L, false, 0)
        }
    }

    /** The qualify button: testing or qualification comes before buying. */
    fun onTestClick(instrument: InstrumentDetail) = handleBuyClick(this, instrument)

    /**
     * Logs the buy click and opens the buy transaction through trackBuyClick.
     */
    fun onBuyClick(instrument: InstrumentDetail) = trackBuyClick(this, instrument)

    fun onSellClick(instrument: InstrumentDetail) = viewModel.onSellClick(instrument)

    /** A network failure is retried by loading the screen's instrument again. */
    fun onNetworkErrorButtonClick(@Suppress("UNUSED_PARAMETER") error: Throwable) {
        viewModel.loadInstrument(screen.instrumentId, screen.ticker, screen.classCode, screen.from, screen.shouldOpenPayoutTab)
    }

    /** An instrument that cannot be shown is left. */
    fun onErrorButtonClick(@Suppress("UNUSED_PARAMETER") error: Throwable) {
        showBottomSheet()
    }

    fun updateOverviewVisibility() {
        val mainTypeState = viewModel.mainType.value

        // Only the old screen has a buy block inside the overview page; under the new screen
        // nothing is done here.
        if (!featureToggles.isNewInstrumentScreenEnabled()) {
            overviewRef?.let {
                // Example: a loaded action state with isAvailable true shows the block, while
                // Loading, Failure or an unavailable state hides it.
                val isSectionAvailable = if (mainTypeState.isSuccess) {
                    val mainTypeValue = mainTypeState.value
                    val actionState = (if (mainTypeValue is LoadResult.Failure || mainTypeValue is LoadResult.Loading) null else mainTypeValue) as InstrumentActionState?
                    actionState != null && actionState.isAvailable
                } else {
                    false
                }
                val overview = it.overviewFragment.get()
                // The overview fragment may have been collected or may have no view yet, and in
                // either case nothing changes.
                if (overview != null && overview.view != null) {
                    overview.requireView().findViewById<View>(R.id.buyBlock)?.isVisible = isSectionAvailable
                }
            }
        }
    }

    override fun onSectionSelected(section: InstrumentScreenSection) {
        // Only an adapter that implements SectionIndexProvider can map a section to a page;
        // otherwise the call does nothing.
        val sectionIndex = (binding.viewPager.adapter as? SectionIndexProvider)
            ?.getSectionIndex(section)
        sectionIndex?.let { index ->
            val position = index.toInt()
            binding.viewPager.currentItem = position
            viewModel.selectedIndex = position
        }
    }

    companion object {

        @JvmStatic
        fun handleBuyClick(fragment: InstrumentDetailMainFragment, instrument: InstrumentDetail) = with(fragment) {
            viewModel.onHowToBuyClicked(instrument)

            val mainTypeValue = viewModel.mainType.value.value
            val actionState = (if (mainTypeValue is LoadResult.Failure || mainTypeValue is LoadResult.Loading) null else mainTypeValue) as InstrumentActionState?
            val buyAvailableState = actionState?.buyAvailableState

            // When buying needs qualification, the qualification dialog is shown without the buy
            // flag and the testing dialog is skipped.
            if (BuyAvailableState.AVAILABLE_AFTER_QUALIFICATION == buyAvailableState) {
                showQualificationDialog(false)
            } else {
                // IOS_BOND instruments get the IOS tutorial; every other subtype gets none.
                val testingType = if (instrument.instrumentType.subType == InstrumentSubType.IOS_BOND) {
                    InstrumentTutorialType.IOS
                } else {
                    InstrumentTutorialType.NONE
                }

                // The last argument lists "Long" and/or "Short", joined by a comma and a newline,
                // and is null when the instrument allows neither.
                CommonUtils2.showDialog(
                    CommonUtils2.findConveyRouterInParents(this),
                    TestingRequiredDialogScreen(
                        instrument.surveyCode,
                        viewModel.currentSearch,
                        testingType,
                        ScreenFinder.findLastScreen(CommonUtils2.findConveyRouterInParents(this), InstrumentDetailMainScreen::class),
                        ScreenType.MARKET,
                        instrument.instrumentId.ticker,
                        instrument.instrumentId.classCode,
                        instrument.instrumentType.type,
                        instrument.isin,
                        TestingRequiredType.BUY,
                        listOfNotNull(
                            if (instrument.forLongTrade) "Long" else null,
                            if (instrument.forShortTrade) "Short" else null,
                        ).joinToString(",\n").ifEmpty { null },
                    )
                )
            }
        }

        @JvmStatic
        fun trackBuyClick(fragment: InstrumentDetailMainFragment, instrument: InstrumentDetail) = with(fragment) {
            viewModel.analyticsBuyClick(instrument)

            // Opens a buy transaction for the ticker and class code, passing the view model's buy
            // order type name, the family as a string, and a fixed source tag.
            openTransaction(
                instrument.instrumentId.ticker, instrument.instrumentId.classCode, viewModel.getOrderTypeName(TransactionType.BUY), familyToString(instrument.instrumentType.family), "transaction_buy"
            )
        }

        @JvmStatic
        fun familyToString(family: InstrumentTypeFamily): String {
            // The mapping depends on the enum's declaration order, so reordering
            // InstrumentTypeFamily changes the result. Ordinal 4 maps to an empty string, and any
            // ordinal above 4 throws.
            return when (family.ordinal) {
                0 -> "STOCK"
                1 -> "BOND"
                2 -> "CURRENCY"
                3 -> "FUND"
                4 -> ""
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
