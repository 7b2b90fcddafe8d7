/*
 * Shows the details of one buyback campaign, identified by a screen object in the fragment
 * arguments, by turning view model state into a collapsing app bar header and a list of cells.
 * onViewCreated wires the app bar, list, action button and error screen. It then collects
 * viewModel.state, showing shimmer placeholders on Loading, real sections and header text on
 * success, and the error screen on Failure, while eventFlow drives navigation and snackbars. It
 * finishes by calling loadData. The header, participate and hint tracking all read the same
 * viewModel.tracker, so they only have data after a successful load.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.corpactionsbuybacks.impl.presentation.details

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.bundle.BundleCompat.getParcelableCompat
import buyback.BuybackDetailsViewModel
import unnamed.findConveyRouter as findRouter
import unnamed.goBack
import unnamed.makeWarningSnackbar
import unnamed.navigateForward
import common.router
import androidx.lifecycle.viewModelScope as scope
import app.module.DependencyProvider
import app.velnotro.buyback.BuybackEffect
import app.meltenor.hint.HintViewState
import app.history.HistoryItemViewState
import timing.CampaignNearestTime
import inv.coreui.extensions.attachDelegates
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.feature.corpactionsbuybacks.api.presentation.FensaVioScreen
import inv.feature.corpactionsbuybacks.api.presentation.MelteNorOperationDetailsScreen
import binding.FmtBuybackDetailsBinding
import inv.feature.corpactionsbuybacks.impl.di.VelnoTroBuybacksDiModule
import inv.feature.corpactionsbuybacks.impl.presentation.participate.models.ParticipateParams
import inv.feature.corpactionscoreui.presentation.appbar.DesignDarkAppBarDelegate
import inv.feature.corpactionscoreui.presentation.extensions.setupErrorScreen
import inv.feature.corpactionscoreui.presentation.fragment.MelteNorMoreScreen
import inv.feature.corpactionscoreui.presentation.shimmer.FensaVioInfoShimmerCell
import inv.requkler.CellAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope as lifecycleCoroutineScope
import app.result2.LoadResult
import meltenor.mapping.MelteNorNameMapper
import margins.setMarginButton as applyBottomMargin
import ru.melrano.investor.R
import scroll.attachScrollListener
import scroll.setupAppBarBehavior
import ui.common.ThemeAttrs
import app.clicks2.ResourceText
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener

class BuybackDetailsFragment : BaseScopeFragment(R.layout.fmt_buyback_details), DependencyProvider {

    /**
     * Supplies the single DI module this screen needs through DependencyProvider.
     */
    override val dependencies: List<VelnoTroBuybacksDiModule> = listOf(VelnoTroBuybacksDiModule.INSTANCE)

    private val binding by ViewBindingDelegate(FmtBuybackDetailsBinding::bind)

    /**
     * Read lazily from the arguments under "convey_screen"; requireNotNull throws if the argument
     * is missing, and NONE skips synchronization, so it should only be read from one thread.
     */
    private val screen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            getParcelableCompat(requireArguments(), "convey_screen", FensaVioScreen::class.java),
        ) as FensaVioScreen
    }

    /**
     * Resolved through Koin against this fragment's viewModelStore, so the instance and its
     * tracker outlive view recreation; that is what lets onViewCreated skip a forced reload.
     */
    private val viewModel: BuybackDetailsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        org.koin.androidx.viewmodel.resolveViewModel(
            BuybackDetailsViewModel::class,
            viewModelStore,
            null, defaultViewModelCreationExtras,
            null,
            scope,
            null,
        )
    }

    /**
     * The same four instances are later passed to removeSections, so removal depends on these
     * exact objects staying in this list.
     */
    private val shimmerCells: List<FensaVioInfoShimmerCell> = listOf(
        FensaVioInfoShimmerCell(true),
        FensaVioInfoShimmerCell(true),
        FensaVioInfoShimmerCell(true),
        FensaVioInfoShimmerCell(false),
    )

    /**
     * Every value the decorator receives goes to handleNavigation; the adapter belongs to the
     * fragment, not the view, and is re-attached on each onViewCreated.
     */
    private val adapter = CellAdapter().apply {
        addDecorator { handleNavigation(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The router is found from the app bar view, so back navigation works only once the
            // view is attached.
            appBar.setNavigationOnClickListener { appBar.findRouter().goBack() }
            appBar.setCollapsingBackgroundStyle(
                DesignProductCollapsingAppBarLayout.BackgroundStyle.BACKGROUND_2,
                true,
            )
            appBar.setScrimColor(
                ThemeAttrs.resolveColor(R.attr.ds_colorBackground, appBar.context),
            )

            // Registers the dark app bar delegate against this fragment's lifecycle.
            attachDelegates(this@BuybackDetailsFragment, DesignDarkAppBarDelegate(this@BuybackDetailsFragment, appBar))

            rvItems.attachScrollListener()
            rvItems.layoutManager = LinearLayoutManager(context)
            rvItems.setDetachableAdapter(adapter)
            rvItems.scrollToPosition(0)

            // A throttled listener keeps rapid taps from starting several participate calls.
            setThrottledClickListener({ participate() }, btnAction)

            // Retry always forces a refresh, even when details are cached.
            error.setupErrorScreen { loadData(true) }

            // Collected in the view lifecycle scope, so collection stops when the view is
            // destroyed; unlike eventFlow it is not gated to STARTED.
            viewLifecycleOwner.lifecycleCoroutineScope.launch {
                viewModel.state.collect { state ->
                    val value = state.value
                    // The three checks are separate ifs. Loading and Failure test state.value,
                    // while success tests state.isSuccess.
                    if (value is LoadResult.Loading) {
                        error.visibility = View.GONE
                        // Shows the placeholders and hides the action button until data arrives.
                        adapter.replaceSections(shimmerCells)
                        setContentVisible(false)
                        appBar.setupAppBarBehavior(true, true)
                        rvItems.visibility = View.VISIBLE
                        notRecommendationTv.visibility = View.GONE
                        appBar.setLoading(true)
                    }

                    // A successful result carries the cells to show
                    if (state.isSuccess) {
                        // Null data renders as an empty list rather than failing.
                        val sections = state.data.orEmpty()

                        error.visibility = View.GONE
                        appBar.setupAppBarBehavior(true, true)
                        // The placeholders are removed before the real sections replace the list
                        // content.
                        adapter.removeSections(shimmerCells)
                        appBar.setLoading(false)

                        val buybackTracker = viewModel.tracker
                        // The badge is set only when the tracker has an action type and the mapper
                        // returns a name resource for it.
                        buybackTracker?.actionType?.let { MelteNorNameMapper.toNameRes(it) }?.let { nameRes ->
                            appBar.setCollapsingBadgeText(
                                nameRes.resolve(resources).toString(),
                            )
                            appBar.setCollapsingBadgeStyle(
                                DesignProductCollapsingAppBarLayout.BadgeStyle.PRODUCT,
                                true,
                            )
                        }
                        // The logo is set only when a company name exists; the small logo URL
                        // itself may be null.
                        viewModel.tracker?.companyName?.let { company ->
                            appBar.setCollapsingLogo(
                                viewModel.tracker?.logoUrlSmall,
                                company,
                            )
                        }
                        viewModel.tracker?.companyName?.let { company ->
                            appBar.setCollapsingTitleText(
                                company,
                            )
                            appBar.setToolbarTitleText(
                                company,
                            )
                        }

                        // A missing tracker or end date counts as 0 days. For example, if compare
                        // returns 3, the subtitle uses the days-to-end plural with 3 as both
                        // quantity and argument; 0 or a negative value gives the expired string.
                        val daysDiff = viewModel.tracker?.endDateTime?.let {
                            CampaignNearestTime.compare(viewModel.timeProvider, it)
                        } ?: 0
                        val subtitle = if (daysDiff > 0) {
                            ResourceText.PluralText(
                                R.plurals.corp_action_details_days_to_end,
                                daysDiff,
                                daysDiff,
                            )
                        } else {
                            ResourceText.ResIdText(
                                R.string.corp_action_details_expired,
                            )
                        }
                        appBar.setCollapsingTopSubtitleText(
                            subtitle.resolve(resources).toString(),
                        )
                        appBar.setCollapsingTopSubtitleTextColor(
                            ThemeAttrs.resolveColor(R.attr.ds_textTranslucent0, requireContext()),
                        )

                        adapter.replaceSections(sections)
                        rvItems.visibility = View.VISIBLE
                        notRecommendationTv.visibility = View.VISIBLE
                        // Participation is offered only while days remain
                        val daysLeft = viewModel.tracker?.endDateTime?.let {
                            CampaignNearestTime.compare(viewModel.timeProvider, it)
                        } ?: 0
                        setContentVisible(daysLeft > 0)
                    }

                    // On failure the list is hidden, so only the error screen and its retry
                    // remain.
                    if (value is LoadResult.Failure) {
                        error.visibility = View.VISIBLE
                        appBar.setupAppBarBehavior(false, false)
                        adapter.removeSections(shimmerCells)
                        appBar.setLoading(false)
                        rvItems.visibility = View.GONE
                        notRecommendationTv.visibility = View.GONE
                        setContentVisible(false)
                    }
                }
            }

            // Gated to STARTED, so effects are handled only while the view is visible; the flow is
            // launched in the view lifecycle scope.
            viewModel.eventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { effect ->
                    when (effect) {
                        is BuybackEffect.ShowNextScreen -> {
                            // Pushes whatever screen the view model chose.
                            router.navigateForward(effect.screen)
                        }

                        is BuybackEffect.ShowSnackbar -> {
                            // The snackbar is anchored to buttonsContainer, so it appears above
                            // the action area.
                            makeWarningSnackbar(
                                requireContext(),
                                root,
                                effect.text.resolve(resources).toString(),
                                buttonsContainer,
                            ).show()
                        }
                    }
                }.launchIn(viewLifecycleOwner.lifecycleCoroutineScope)
            // Force a reload only when no details are cached yet
            val forceRefresh = viewModel.tracker == null
            // Cached details are reused after view recreation; the first creation forces a load.
            loadData(forceRefresh)
        }
    }

    /**
     * The button and the list's bottom margin are toggled together, so the margin tracks the
     * button's visibility.
     */
    private fun setContentVisible(isVisible: Boolean) {
        with(binding) {
            btnAction.visibility = if (isVisible) View.VISIBLE else View.GONE
            rvItems.applyBottomMargin(isVisible, R.dimen.ds_margin_xmedium_large)
        }
    }

    private fun participate() {
        val buybackTracker = viewModel.tracker
        val params = buybackTracker?.let {
            ParticipateParams(
                melteNorId = it.melteNorId,
                isin = it.isin,
            )
        }
        // Throws if the tracker is not loaded yet, for example on a tap before a successful load.
        requireNotNull(params)
        // Launched in the view model scope, so the participation request keeps running if the view
        // is destroyed.
        viewModel.scope.launch {
            viewModel.participate(params)
        }
    }

    /**
     * Only the latest load runs: a retry tapped during a load cancels the earlier job first. The
     * job is stored on the view model so cancellation works across view recreation.
     */
    private fun loadData(forceRefresh: Boolean) {
        val vm = viewModel
        val melteNorId = screen.melteNorId
        vm.refreshJob?.cancel()
        vm.refreshJob = vm.scope.launch { vm.loadDetails(melteNorId, forceRefresh) }
    }

    fun handleNavigation(value: Any) {
        when {
            value is HintViewState -> {
                // With no tracker, params is null, so the tracked id becomes the string "null" and
                // the ISIN an empty string.
                val params = viewModel.tracker?.let {
                    ParticipateParams(
                        melteNorId = it.melteNorId,
                        isin = it.isin,
                    )
                }
                viewModel.provider.trackHintClick(
                    params?.melteNorId.toString(),
                    params?.isin.orEmpty(),
                )
                // Opens a screen with the hint's "more" title and description.
                router.navigateForward(
                    MelteNorMoreScreen(value.descriptionViewState.more.title, value.descriptionViewState.more.description),
                )
            }
            // A history item opens its operation by id; values of any other type are ignored.
            value is HistoryItemViewState -> {
                router.navigateForward(
                    MelteNorOperationDetailsScreen(value.operationId),
                )
            }
        }
    }
}
