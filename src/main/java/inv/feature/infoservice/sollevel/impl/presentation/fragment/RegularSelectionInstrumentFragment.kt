/*
 * Shows one instrument chosen from a selection. It loads the selection from the screen's id, isin,
 * ticker, class code and source, then fills one RecyclerView through a ConcatAdapter of parameter,
 * instrument, disclaimer-text and action-button adapters, each fed by its own view-model LiveData.
 * The page has three visibility states: loading (set in onViewCreated), error (the errors stream)
 * and content (the table stream). Row and button taps log an analytics event, then open a market
 * screen or a qualification dialog depending on an availability value. Update loops stop in
 * onPause and restart in onResume, and the status bar appearance read before the first draw is put
 * back when the view is destroyed.
 */
package inv.feature.infoservice.sollevel.impl.presentation.fragment

import app.analytics9.AnalyticsLogger
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.ConcatAdapter
import core.CoreDependency
import app.di.module.DiModule
import disclaimer.getDisclaimerType as disclaimerTypeOf
import extensions.handleAvailability
import helpers.createMarkwon
import helpers.openMarketScreen
import instrument.view.InstrumentViewState
import inv.convey.screen.screenData
import inv.coreui.extensions.openUrl
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelContentType
import inv.feature.infoservice.sollevel.api.presentation.navigation.RegularSelectionInstrumentScreen
import app.ui.binding3.SolleVelInstrumentHeaderContentBinding
import app.ui.binding3.FmtRegularSelectionInstrumentBinding
import inv.feature.infoservice.sollevel.impl.di.SolleVelFeatureImpl
import inv.feature.infoservice.sollevel.impl.domain.model.PopupErrorType
import inv.feature.infoservice.sollevel.impl.presentation.adapter.SelectionInstrumentAdapter
import inv.feature.infoservice.sollevel.impl.presentation.adapter.SelectionInstrumentButtonAdapter
import inv.feature.infoservice.sollevel.impl.presentation.adapter.SelectionInstrumentParameterAdapter
import inv.feature.infoservice.sollevel.impl.presentation.adapter.SelectionInstrumentTextAdapter
import inv.feature.infoservice.sollevel.impl.presentation.viewmodel.RegularSelectionInstrumentViewModel
import inv.feature.infoservice.common.presentation.navigation.InfoServiceInfoScreen
import inv.feature.welsaria.api.domain.models.InstrumentTutorialType
import inv.feature.welsaria.api.presentation.navigation.QualifiedInstrumentDialogScreen
import inv.network.entity.currency.CurrencyType
import inv.network.entity.enums.TransactionType
import java.util.Locale
import lifecycle.RvScrollListener
import app.space.SpaceViewState
import org.koin.androidx.viewmodel.ext.android.viewModel
import alert.showPopupAlert
import routing.findParentRouter
import routing.goBack
import routing.navigationForward
import routing.showDialog
import ru.melrano.investor.R
import app.ui.tooltip.TooltipPopup
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener

internal class RegularSelectionInstrumentFragment : BaseSelectionFragment(R.layout.fmt_regular_selection_instrument) {

    override val dependencies: List<DiModule> = listOf(
        SolleVelFeatureImpl, CoreDependency,
    )

    private val binding by ViewBindingDelegate(FmtRegularSelectionInstrumentBinding::bind)
    /**
     * Ignores the view it is given and binds the header content hosted inside appBar, so it is
     * only usable while binding is.
     */
    private val headerBinding by ViewBindingDelegate { _: View ->
        binding.appBar.bindContent(SolleVelInstrumentHeaderContentBinding::bind)
    }

    internal val viewModel by viewModel<RegularSelectionInstrumentViewModel>()
    /**
     * Screen arguments; their id and ticker go with every analytics event sent from this screen.
     */
    private val navConveyKey by screenData<RegularSelectionInstrumentScreen>()

    /**
     * Unsynchronized lazy lookups; they are only reached from view callbacks and observers on the
     * main thread.
     */
    private val analytics: AnalyticsLogger by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<AnalyticsLogger>()
    }
    private val markwon: io.noties.markwon.Markwon by lazy(LazyThreadSafetyMode.NONE) {
        // The link handler opens URLs through this fragment and needs an attached context, so
        // first access must happen while attached; here that is when the disclaimer adapter is
        // built in onViewCreated.
        scope.get<io.noties.markwon.Markwon>(parameters = { createMarkwon(this::openUrl, requireContext()) })
    }

    /**
     * Isin of the instrument currently shown, sent with disclaimer analytics; set from details and
     * reset to null on errors.
     */
    private var selectedIsin: String? = null
    /**
     * Stays null until the pre-draw read runs, or when no insets controller is found; in either
     * case onDestroyView restores nothing.
     */
    private var lightStatusBar: Boolean? = null

    override fun onDestroyView() {
        // Restores the appearance captured before the first draw, undoing the changes this screen
        // made.
        lightStatusBar?.let { setLightStatusBar(it) }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Both update loops are stopped so nothing keeps refreshing while the screen is paused.
        viewModel.cancelMarketDataUpdates()
        viewModel.updateJob2?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Restarts what onPause stopped; neither starts twice or before the data is loaded.
        viewModel.startUpdateInstrument()
        // Market data restarts only when content is showing; during loading or error the list is
        // hidden.
        if (binding.rvItems.isVisible) {
            viewModel.startUpdateMarketData(true)
        }
    }

    // region View Setup
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.appBar.setNavigationOnClickListener {
            trackAndGoBack()
        }

        // The screen starts in the loading state, and the table or errors observers later switch
        // it out of it.
        showLoading()

        // Throttled so quick repeated taps do not log and navigate back more than once.
        setThrottledClickListener({ trackAndGoBack() }, binding.loadingNavigation)

        binding.error.setOnRefreshClickListener {
            viewModel.onRetryClicked()
        }

        // Error state: content and spinner are hidden, the loading back button stays so the user
        // can leave, and selectedIsin is reset so later disclaimer analytics carry no stale isin.
        viewModel.errors.observe(viewLifecycleOwner) {
            binding.rvItems.isVisible = false
            binding.appBar.isVisible = false
            binding.progressBar.isVisible = false
            binding.loadingNavigation.isVisible = true
            binding.error.isVisible = true
            selectedIsin = null
        }

        // A load error restarts the instrument update instead of showing the error screen.
        viewModel.loadErrors.observe(viewLifecycleOwner) {
            viewModel.startUpdateInstrument()
        }

        with(binding) {
            // Remember the status bar appearance so it can be restored when the view is destroyed
            appBar.doOnPreDraw {
                // This value is the one onDestroyView restores.
                lightStatusBar = ViewCompat.getWindowInsetsController(requireActivity().window.decorView)
                    ?.isAppearanceLightStatusBars
            }

            viewModel.headerState.observe(viewLifecycleOwner) { header ->
                val subTitle = buildString {
                    append(resources.getString(R.string.buying))
                    append(" ")
                    val contentText = when (header.solleVelContentType) {
                        // Int.MAX_VALUE as the count picks the plural form used for large numbers.
                        SolleVelContentType.STOCKS ->
                            resources.getQuantityString(R.plurals.stock_simple_plural, Int.MAX_VALUE)
                        SolleVelContentType.BONDS ->
                            resources.getQuantityString(R.plurals.bond_simple_plural, Int.MAX_VALUE)
                        else -> null
                    }
                    contentText?.lowercase(Locale.getDefault())?.let { append(it) }
                    append(" / ")
                    // Every currency other than RUB gets the foreign label.
                    val currencyText: String = when (header.currencyType) {
                        CurrencyType.RUB -> resources.getString(R.string.analytic_selection_russian)
                        else -> resources.getString(R.string.analytic_selection_foreign)
                    }
                    append(currencyText)
                }

                appBar.toolbar.title = header.title
                appBar.toolbar.subtitle = subTitle

                headerBinding.titleExpanded.text = header.title
                headerBinding.subtitleExpanded.text = subTitle
                headerBinding.toolbarImage.loadLogo(header.logoUrl, header.title, true)
                headerBinding.toolbarImage.badgeType = header.badgeType
                // Each header emission clears the light-status-bar appearance, so the status bar
                // icons are not drawn dark.
                setLightStatusBar(false)
            }
        }

        // Parameter rows get showPopup, which shows a tooltip anchored at the tapped view.
        val paramsAdapter: SelectionInstrumentParameterAdapter = SelectionInstrumentParameterAdapter(::showPopup)

        viewModel.paramsState.observe(viewLifecycleOwner) {
            paramsAdapter.setItems(it)
        }

        // An instrument tap is logged first, then opens the detail screen when available or the
        // qualification dialog otherwise.
        val instrumentAdapter: SelectionInstrumentAdapter = SelectionInstrumentAdapter { viewState ->
            analytics.logEventWithParams(
                id = navConveyKey.id,
                isin = viewState.isin,
                ticker = navConveyKey.ticker,
            )

            viewState.availabilityForOpening.handleAvailability(
                qualifiedBlock = { openDetail(viewState.id) },
                unqualifiedBlock = ::openUnqualifiedDialog,
            )
        }

        // The disclaimer tap logs with the current selectedIsin, computes a disclaimer type from
        // qualification status and selection type, and sets it on disclaimerEvent instead of
        // navigating directly.
        val disclaimerTextAdapter: SelectionInstrumentTextAdapter =
            SelectionInstrumentTextAdapter(
                viewModel.resourceManager.getUserType(),
                {
                    analytics.logAction(
                        id = navConveyKey.id,
                        isin = selectedIsin,
                        ticker = navConveyKey.ticker,
                    )
                    val selectionViewModel = viewModel
                    val disclaimerType = disclaimerTypeOf(
                        selectionViewModel.qualificationProvider.isQualified(),
                        selectionViewModel.selectionType,
                    )
                    selectionViewModel.disclaimerEvent.value = disclaimerType
                },
                markwon = markwon,
            )

        binding.rvItems.addOnScrollListener(RvScrollListener(this))

        // A table emission marks content as ready: it sets the disclaimer text and switches every
        // view to the content state.
        viewModel.table.observe(viewLifecycleOwner) {
            disclaimerTextAdapter.setItems(it)

            binding.loadingNavigation.isVisible = false
            binding.error.isVisible = false
            binding.progressBar.isVisible = false
            binding.loadingNavigation.isVisible = false
            binding.rvItems.isVisible = true
            binding.appBar.isVisible = true
        }

        // Only the market data error type shows an alert; any other popup type is ignored here.
        viewModel.popups2.observe(viewLifecycleOwner) { errorType ->
            if (errorType == PopupErrorType.SELECTION_MARKET_DATA_ERROR) {
                showPopupAlert(selectionMarketDataErrorConfig)
            }
        }

        val buttonAdapter = SelectionInstrumentButtonAdapter { viewState ->
            val account = viewModel.availabilityType ?: return@SelectionInstrumentButtonAdapter
            val instrumentTicker = viewState.instrumentTicker
            val instrumentIsin = viewState.instrumentIsin
            // Branches on the enum position: 0 is buy, 1 is details, and any other position does
            // nothing, so reordering the enum changes what the buttons do.
            when (viewState.actionType.ordinal) {
                // Buy action
                0 -> {
                    analytics.trackShare(
                        id = navConveyKey.id,
                        isin = instrumentIsin,
                        ticker = instrumentTicker,
                    )

                    account.handleAvailability(
                        qualifiedBlock = {
                            openMarketScreen(
                                type = "BUY",
                                instrumentId = viewState.instrumentId,
                                instrumentTitle = viewState.tradeItem.name,
                                orderType = TransactionType.BUY.name,
                            )
                        },
                        unqualifiedBlock = ::openUnqualifiedDialog,
                    )
                }

                // Instrument details action
                1 -> {
                    analytics.logNavigation(
                        id = navConveyKey.id,
                        isin = instrumentIsin,
                        ticker = instrumentTicker,
                    )

                    account.handleAvailability(
                        qualifiedBlock = {
                            openDetail(viewState.instrumentId)
                        },
                        unqualifiedBlock = ::openUnqualifiedDialog,
                    )
                }
            }
        }
        viewModel.action.observe(viewLifecycleOwner) {
            // A null action gives an empty list, which removes the buttons.
            buttonAdapter.setItems(listOfNotNull(it))
        }

        viewModel.details.observe(viewLifecycleOwner) {
            // Every details emission restarts the instrument update.
            viewModel.startUpdateInstrument()

            // Only an InstrumentViewState updates selectedIsin; other states keep the previous
            // value.
            if (it is InstrumentViewState) {
                selectedIsin = it.isin
            }

            // The instrument row is followed by a spacer; a null details value leaves only the
            // spacer.
            instrumentAdapter.setItems(
                listOfNotNull(
                    it, SpaceViewState(R.dimen.ds_margin_xxmedium_large),
                ),
            )
        }

        // The adapter order sets the on-screen order: parameters, instrument, disclaimer, buttons.
        binding.rvItems.adapter =
            ConcatAdapter(paramsAdapter, instrumentAdapter, disclaimerTextAdapter, buttonAdapter)

        // Listens on the parent fragment manager, bound to the view lifecycle, so results stop
        // arriving after onDestroyView.
        parentFragmentManager.setFragmentResultListener(
            "alert_popup_action",
            viewLifecycleOwner,
        ) { _, result ->
            onAlertPopupResult(result)
        }

        viewModel.disclaimerEventView.observe(viewLifecycleOwner) {
            navigationForward(
                router = findParentRouter(),
                screen = InfoServiceInfoScreen.DisclaimerScreen(it, null),
            )
        }
        val screen = navConveyKey
        // A missing isin or source is passed as an empty string, while the other arguments are
        // passed as they are.
        viewModel.loadInstrumentSelection(
            screen.id,
            screen.isin.orEmpty(),
            screen.ticker,
            screen.classCode,
            screen.from.orEmpty(),
        )
    }
    // endregion

    // region Info
    private fun openDetail(instrumentId: String) {
        openMarketScreen(
            type = "DETAIL_INSTRUMENT",
            instrumentId = instrumentId,
        )
    }

    private fun openUnqualifiedDialog() {
        // Registered again each time the dialog opens, which replaces the earlier listener for
        // that key; when the dialog closes, the status bar icons are set to light again.
        setFragmentResultListener("diff_dialog_closed") { _, _ ->
            setLightStatusBar(false)
        }
        showDialog(
            router = findParentRouter(),
            screen = QualifiedInstrumentDialogScreen(InstrumentTutorialType.NONE),
        )
    }

    private fun trackAndGoBack() {
        // The back tap is logged with the screen's own isin, not the selected one, before
        // navigating back through the parent router.
        analytics.trackPurchase(
            navConveyKey.id,
            navConveyKey.isin,
            navConveyKey.ticker,
        )

        goBack(findParentRouter())
    }
    // endregion

    // region Ui
    private fun showLoading() {
        binding.error.isVisible = false
        binding.rvItems.isVisible = false
        binding.appBar.isVisible = false
        binding.progressBar.isVisible = true
        binding.loadingNavigation.isVisible = true
    }

    private fun setLightStatusBar(isStatusBarIconsDark: Boolean) {
        // API 30 and above go through the insets controller; older versions flip the
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR bit, where "or" sets it and "and inv" clears it while
        // leaving the other flags as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewCompat.getWindowInsetsController(requireActivity().window.decorView)
                ?.isAppearanceLightStatusBars = isStatusBarIconsDark
        } else {
            activity?.window?.decorView?.apply {
                systemUiVisibility = if (isStatusBarIconsDark) {
                    systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
            }
        }
    }

    private fun showPopup(text: CharSequence, anchor: View) {
        // The popup is anchored to the tapped view and placed within the fragment's root view.
        TooltipPopup.TooltipFactory.show(anchor, binding.root, text)
    }
    // endregion
}
