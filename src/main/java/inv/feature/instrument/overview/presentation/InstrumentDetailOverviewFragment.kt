/*
 * Shows the overview screen for one instrument: a price chart with period and chart-type
 * selectors, quote header texts, bond and ESG details, banners, forecasts and an embedded
 * portfolio fragment. Two Koin view models built from the same screen arguments supply the data:
 * onStart relaunches their loading and subscription jobs in viewModelScope, and onStop cancels
 * them, so updates run only while the screen is visible. onViewCreated starts collectors in the
 * view lifecycle scope, builds the MaxValueScale chart render and attaches the highlight and
 * scroll listeners. onDestroyView clears those listeners again, and the listener fields are the
 * state these steps share.
 */
package inv.feature.instrument.overview.presentation

import app.instrument.ui.InstrumentDetailsState as AboutCompanyInfo
import app.analytics11.AnalyticsTracker
import app.velnotro.MelteNorFragmentFactory
import app.analytics11.InstrumentAnalyticsCommonParams
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import app.callback3.HistoryLoader
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.candle.TitleContent
import app.companyprofile.CandleSizeMapping
import app.companyprofile.SampleCandles
import chartlistener.HighlightListenerAdapter
import chartlistener.ScrollListenerAdapter
import chart.renderer.HighLowRenderer as CandleChartRender
import dependencies.DependencyProvider
import inv.achart.BaseChartView
import inv.achart.period.ChartPeriodView
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.injectUnsafe
import inv.convey.screen.screenData
import inv.feature.infoservice.forecast.consensus.databinding.ForecastConsensusBinding
import inv.feature.instrument.core.domain.model.InstrumentMainType
import inv.feature.instrument.core.domain.model.InstrumentTypeFamily
import ui.holders.InstrumentOverviewFmtDetailBinding
import inv.feature.instrument.overview.di.InstrumentDetailOverviewFeatureImpl
import inv.feature.instrument.overview.presentation.navigation.InstrumentDetailOverviewScreen
import io.noties.markwon.Markwon
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.result2.LoadResult as Loadable
import locale.AppLocale
import app.di.module.DiModule
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import overview.ui.ChartDefaults
import overviewchart.ChartHighlightListener
import overviewchart.ChartScrollListener
import overview.ui.ChartStyleFactory
import overview.ui.ConsumeTouchListener
import overview.ui.MaxValueScale
import overview.ui.ScrollListener
import ru.melrano.investor.R
import app.clicks2.CornerRadiusOutlineProvider as ClipOutlineProvider
import app.clicks2.ViewBindingDelegate
import androidx.core.os.bundleOf
import app.settings2.FeatureToggles
import chart.model2.OhlcCandle
import inv.achart.period.CandleSelectionDialogFragment
import kotlinx.coroutines.flow.filterNotNull
import app.holder.ReferenceHolder
import chart.params.CandleProvider
import navstate.NavStateStore as InstrumentDetailsRouter

/**
 * The fragment inflates the overview layout through the base class and, as a DependencyProvider,
 * reports the DI modules its screen needs.
 */
class InstrumentDetailOverviewFragment : BaseScopeFragment(R.layout.instrument_overview_fmt_detail),
    DependencyProvider {

    /**
     * The single feature module this fragment reports as its dependency list.
     */
    override val dependencies: List<DiModule> = listOf(InstrumentDetailOverviewFeatureImpl)

    /**
     * Two view bindings over the fragment's view, one for the overview layout and one for the
     * forecast consensus block, so they are usable only while the view exists.
     */
    internal val binding by ViewBindingDelegate(InstrumentOverviewFmtDetailBinding::bind)
    internal val forecastBinding by ViewBindingDelegate(ForecastConsensusBinding::bind)

    /**
     * Screen arguments; they feed both view models, the analytics parameters and the chart
     * parameters below.
     */
    private val screenData: InstrumentDetailOverviewScreen by screenData()

    /**
     * Both view models get the same screenData as their Koin parameter.
     */
    val viewModel: InstrumentDetailOverviewViewModel by viewModel { parametersOf(screenData) }
    internal val candleViewModel: InstrumentCandleViewModel by viewModel { parametersOf(screenData) }

    /**
     * The parameter lambda calls requireContext(), so this must be resolved while the fragment is
     * attached. The link handler gets this fragment.
     */
    internal val markwon: Markwon by injectUnsafe {
        parametersOf(MarkwonUrlHandler(this), requireContext())
    }

    private val router: InstrumentDetailsRouter by injectUnsafe()

    internal val melteNorFragmentFactory: MelteNorFragmentFactory by injectUnsafe()

    private val analytics: AnalyticsTracker by injectUnsafe()

    internal val forecastAnalytics: ForecastConsensusAnalytics by injectUnsafe()

    internal val analyticsTracker: promotions.PromotionEventTracker by injectUnsafe()

    private val featureToggles: FeatureToggles by injectUnsafe()

    /**
     * Built once on first access from the screen data; LazyThreadSafetyMode.NONE assumes access
     * from the main thread only.
     */
    internal val analyticsParams by lazy(LazyThreadSafetyMode.NONE) {
        InstrumentAnalyticsCommonParams(
            screenData.instrumentTypedId,
            screenData.instrumentType.type,
            screenData.instrumentIsin
        )
    }

    /**
     * A second Markwon instance, configured with NauforLinkHandler instead of MarkwonUrlHandler.
     */
    internal val nauforMarkdown: Markwon by injectUnsafe {
        parametersOf(NauforLinkHandler(this), requireContext())
    }

    /**
     * The listener fields are set in onViewCreated and cleared in onDestroyView, so the root view
     * and the chart render do not keep a reference to a destroyed view.
     */
    private var scrollListener: ScrollListener? = null
    internal var wasChartInitialized = false
    private var chartHighlightListener: ChartHighlightListener? = null
    private var chartScrollListener: ChartScrollListener? = null

    internal var isFundDescriptionShown: Boolean = false
    internal var isOtcBannerShown: Boolean = false
    internal var isBondDetailsShown: Boolean = false

    /** The chart type the period selector shows now. */
    internal val chartType: ChartPeriodView.ChartType get() = binding.chartPeriod.selectedType

    /**
     * Each start cancels the previous job before launching a new one, so returning to the screen
     * never leaves two collectors on the same flow. The jobs run in viewModelScope, so onStop must
     * cancel them.
     */
    override fun onStart() {
        super.onStart()
        val model = viewModel
        model.instrumentUpdatesJob?.cancel()
        model.instrumentUpdatesJob = model.instrumentDetailsFlow
            .onEach { model.handleInstrumentDetail(it) }
            .launchIn(model.viewModelScope)
        model.serviceBannerJob?.cancel()
        model.serviceBannerHideJob?.cancel()
        // The service banner is observed on the view model's IO dispatcher, and any pending hide
        // job is cancelled first.
        model.serviceBannerJob = model.viewModelScope.launch(model.ioDispatcher) {
            model.observeServiceBanner()
        }

        val candleModel = candleViewModel
        // Resets market data to Loading so the header shows a loading state until fresh data
        // arrives, and skips the write if it is already loading.
        if (!candleModel.marketDataState.value.isLoading) {
            candleModel.marketDataState.value = Loadable(Loadable.Loading)
        }
        val family = screenData.instrumentType.family
        // True only for the BONDS family with the bond feature flag on. A stock gives false, so
        // the title and yield block below is skipped and only market data and quote diff are
        // loaded.
        val isQuotesInPercent = candleModel.instrumentFlags.isBondFeatureEnabled && family == InstrumentTypeFamily.BONDS
        candleModel.marketDataJob?.cancel()
        run {
            candleModel.loadMarketData(isQuotesInPercent)
        }
        candleModel.quoteDiffJob?.cancel()
        run {
            candleModel.subscribeForQuoteDiff()
        }

        // Bond quotes in percent need two more streams, the additional title and the bond yield.
        // Each is reset to Loading and resubscribed in the same cancel-reset-subscribe order as
        // market data.
        if (isQuotesInPercent) {
            candleModel.quotesAdditionalTitleJob?.cancel()
            if (!candleModel.title.value.isLoading) {
                candleModel.title.value = Loadable(Loadable.Loading)
            }
            run {
                candleModel.subscribeForQuotesAdditionalTitle()
            }
            candleModel.bondYieldJob?.cancel()
            if (!candleModel.bondYield.value.isLoading) {
                candleModel.bondYield.value = Loadable(Loadable.Loading)
            }
            run {
                candleModel.subscribeForBondYield()
            }
        }
    }

    /**
     * Cancels every job onStart launches, plus the instrument view model's obbeBex, consensus
     * events and naufor jobs, before super.onStop.
     */
    override fun onStop() {
        val model = viewModel
        model.instrumentUpdatesJob?.cancel()
        model.obbeBexJob?.cancel()
        model.consensusEventsJob?.cancel()
        model.nauforJob?.cancel()
        model.serviceBannerJob?.cancel()
        model.serviceBannerHideJob?.cancel()
        val candleModel = candleViewModel
        candleModel.marketDataJob?.cancel()
        candleModel.quoteDiffJob?.cancel()
        candleModel.quotesAdditionalTitleJob?.cancel()
        candleModel.bondYieldJob?.cancel()

        super.onStop()
    }

    /**
     * The listener fields are nulled first, so both `?.let` expressions produce null. This
     * detaches the highlight adapter and the scroll adapter from the chart render and removes the
     * root scroll listener. The chart highlight value is also reset to null.
     */
    override fun onDestroyView() {
        scrollListener = null
        binding.root.setOnScrollChangeListener(scrollListener)
        viewModel.chartHighlight.value = null
        chartHighlightListener = null
        val highlightRender = binding.chart.getRender() as CandleChartRender
        highlightRender.index.listener =
            chartHighlightListener?.let { HighlightListenerAdapter(highlightRender.params, it) }
        chartScrollListener = null
        val scrollRender = binding.chart.getRender() as CandleChartRender
        scrollRender.scrollListener = chartScrollListener?.let { ScrollListenerAdapter(it) }
        super.onDestroyView()
    }

    /**
     * Order matters: the chart render is configured and given its listeners before setRender, and
     * the initial period is selected before the period selector is set up.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every collector runs in the view lifecycle scope and is cancelled when the view is
        // destroyed. They are started again when the view is recreated.
        viewLifecycleOwner.lifecycleScope.launch {
            observeServiceBannerState()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            observeTradingScheduleState()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.statusState.collect { it.onSuccess { state -> binding.instrumentDetails.bindInstrument(state, markwon, true, true, false) } }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            VelnoTroObserver(this@InstrumentDetailOverviewFragment)()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            DailyStatisticsObserver(this@InstrumentDetailOverviewFragment)()
        }

        // With the company profile enabled, a second collector binds the same status state, with
        // the last flag true instead of false.
        if (viewModel.marketDataSource.isCompanyProfileEnabled()) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.statusState.collect { it.onSuccess { state -> binding.instrumentDetails.bindInstrument(state, markwon, true, true, true) } }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            observeMiniDomItemState(this@InstrumentDetailOverviewFragment)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            observePromotion()
        }

        val content = TitleContent.Info(
            titleText = resources.getString(R.string.instrument_overview_otc_banner_title),
            isClickable = true,
            isInverseColors = true
        )
        // Closing the OTC banner is reported to the view model. observeOtcBanner drives what is
        // shown.
        binding.otcBanner.bind(content) { viewModel.onOtcBannerClose() }
        viewLifecycleOwner.lifecycleScope.launch {
            observeOtcBanner(this@InstrumentDetailOverviewFragment)
        }

        // Only BOND and EUR_BOND instruments get the ESG dialog observer, the clickable bond
        // details block and the bond details collector.
        if (screenData.instrumentType.mainType == InstrumentMainType.BOND ||
            screenData.instrumentType.mainType == InstrumentMainType.EUR_BOND
        ) {
            viewModel.esgLiveData.observe(viewLifecycleOwner) { data -> EsgPrincipleDialogOpener(this)(data) }
            binding.bondDetails.setOnClickListener { viewModel.onEsgClick() }
            binding.bondDetails.isVisible = true
            viewLifecycleOwner.lifecycleScope.launch {
                observeInstrumentBondDetails()
            }
        }

        // The shimmer and the chart share one outline provider with the small corner radius.
        // setClipToOutline is needed for the outline to clip their drawing to rounded corners.
        val clipOutlineProvider = ClipOutlineProvider(resources.getDimension(R.dimen.ds_corner_radius_s))

        binding.containerChartShimmer.setClipToOutline(true)
        binding.chart.setClipToOutline(true)
        binding.containerChartShimmer.setOutlineProvider(clipOutlineProvider)
        binding.chart.setOutlineProvider(clipOutlineProvider)

        viewModel.loadInstrumentDetails()

        val aboutCompany = binding.instrumentDetails.binding
        // Expanding the description hides its toggle. Nothing here collapses it again.
        aboutCompany.descriptionToggle.setOnClickListener {
            binding.instrumentDetails.setDescriptionExpanded(true)
            aboutCompany.descriptionToggle.isVisible = false
        }

        // loadAboutCompany runs in viewModelScope, so a started load is not cancelled by view
        // destruction.
        binding.instrumentDetails.aboutCompanyClick = {
            val model = viewModel
            model.viewModelScope.launch { model.loadAboutCompany() }
        }
        aboutCompanyCollector()
        // When the fund description is shown, the current status state gives the sector: Loading
        // or Failure maps to null, and the analytics event then logs an empty sector. When it is
        // hidden, a close event is logged.
        binding.instrumentDetails.fundDescriptionStateChangeListener = { showing ->
            if (showing) {
                val state = viewModel.statusState.value.value
                val aboutCompanyInfo =
                    if (state is Loadable.Failure || state is Loadable.Loading) null else state as AboutCompanyInfo
                analytics.logViewed(analyticsParams, aboutCompanyInfo?.companySector ?: "")
            } else {
                analytics.logClose(analyticsParams)
            }
        }

        // The request key doubles as the boolean key in the result bundle. The result shows or
        // hides the portfolio container.
        setFragmentResultListener("asset_in_portfolio_data_exist_request_key") { requestKey, bundle ->
            binding.assetInPortfolioFragment.isVisible = bundle.getBoolean(requestKey)
        }

        // The child fragment is added only if the container holds none, so a fragment restored by
        // the child manager after recreation is not added twice. It receives the instrument's
        // ticker and class code as arguments.
        if (childFragmentManager.findFragmentById(R.id.assetInPortfolioFragment) == null) with(childFragmentManager.beginTransaction()) {
            val ticker = screenData.instrumentTypedId.ticker
            val classCode = screenData.instrumentTypedId.classCode
            val fragment = AssetInPortfolioFragment()
            val arguments = Bundle()
            arguments.putString("argTicker", ticker)
            arguments.putString("argClasscode", classCode)
            fragment.arguments = arguments
            add(R.id.assetInPortfolioFragment, fragment, null)
            commit()
        }

        val chartStyleFactory = ChartStyleFactory(requireContext())

        // The shimmer chart is a placeholder: it swallows touches and draws sample candles with
        // its own render.
        binding.shimmerChart.setOnTouchListener(ConsumeTouchListener())

        binding.shimmerChart.setRender(ChartLimitRange())
        binding.shimmerChart.setValues(SampleCandles.sampleCandles() as List<OhlcCandle>)

        // OTC instruments always use LINE. Otherwise the saved choice wins, then the config option
        // "defaultChartType", then ChartDefaults.DEFAULT_TYPE. A name such as "CANDLE" maps to
        // CANDLE, and an unknown name makes valueOf throw, which also falls back to the default.
        val chartType = if (candleViewModel.isOtc) {
            ChartPeriodView.ChartType.LINE
        } else {
            val chartOptions = candleViewModel.chartOptions
            val chartTypeName = chartOptions.preferences.savedChartType()
                ?: chartOptions.config.options.getOption("defaultChartType")
            if (chartTypeName == null) {
                ChartDefaults.DEFAULT_TYPE
            } else {
                try {
                    ChartPeriodView.ChartType.valueOf(chartTypeName)
                } catch (_: IllegalArgumentException) {
                    ChartDefaults.DEFAULT_TYPE
                }
            }
        }
        val initialCandlePeriod = candleViewModel.currentPeriod()
        // The resolved pair gives the candle size and the visible candle count, and the count
        // becomes the render's maxValue.
        val (initialCandleSize, initialCandleCount) =
            CandleSizeMapping.resolveCandleSize(initialCandlePeriod, chartType)
        val discreteDashboard = MaxValueScale()
        discreteDashboard.maxValue = initialCandleCount
        // The "type" parameter and the layer set go together: 1 with the secondary layers for
        // LINE, 2 with the primary layers for CANDLE. The same pairing is repeated wherever the
        // type changes.
        when (chartType) {
            ChartPeriodView.ChartType.LINE -> {
                discreteDashboard.params.put(1, "type")
                discreteDashboard.setItems(chartStyleFactory.secondaryLayers)
            }

            ChartPeriodView.ChartType.CANDLE -> {
                discreteDashboard.params.put(2, "type")
                discreteDashboard.setItems(chartStyleFactory.primaryLayers)
            }
        }

        val isQuotesInPercent =
            candleViewModel.instrumentFlags.isBondFeatureEnabled && screenData.instrumentType.family == InstrumentTypeFamily.BONDS

        // put takes the value first and the key second. These keys carry locale, currency, price
        // scale and the percent-quote flag to the render.
        val params = discreteDashboard.params
        params.put(AppLocale.locale, "key_locale")
        params.put(screenData.instrumentCurrency, "key_currency")
        params.put(screenData.instrumentPriceScale, "key_scale")
        params.put(isQuotesInPercent, "is_quotes_in_percent")
        // The loader reads the view model's current candles on demand through CandleProvider
        // instead of holding a copy.
        discreteDashboard.loader = HistoryLoader(object : CandleProvider { override fun candles() = candleViewModel.candles.value.data }, ReferenceHolder(candleViewModel))
        discreteDashboard.edgeSlop = resources.getDimension(R.dimen.ds_margin_xsmall)

        // The highlight listener is created before its adapter is attached below, so the `?.let`
        // always attaches an adapter here.
        chartHighlightListener = ChartHighlightListener(this)
        viewLifecycleOwner.lifecycleScope.launch {
            observeChartHighlightedEvent(this@InstrumentDetailOverviewFragment)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            observeChartMultiHighlightedEvent(this@InstrumentDetailOverviewFragment)
        }

        discreteDashboard.index.listener =
            chartHighlightListener?.let { HighlightListenerAdapter(params, it) }

        chartScrollListener = ChartScrollListener(this)

        viewLifecycleOwner.lifecycleScope.launch {
            observeChartScrollEvent(this@InstrumentDetailOverviewFragment)
        }

        discreteDashboard.scrollListener = chartScrollListener?.let { ScrollListenerAdapter(it) }

        val baseChart = binding.chart
        baseChart.setRender(discreteDashboard)
        // Touch behaviour follows the initial chart type only: LINE allows multi-touch with multi
        // highlight, and CANDLE uses single highlight with no multi-touch action.
        when (chartType) {
            ChartPeriodView.ChartType.LINE -> {
                baseChart.setMultiTouchAction(BaseChartView.MultiTouchAction.HIGHLIGHT)
                baseChart.setHighlightType(BaseChartView.HighlightType.MULTI)
            }

            ChartPeriodView.ChartType.CANDLE -> {
                baseChart.setMultiTouchAction(BaseChartView.MultiTouchAction.NONE)
                baseChart.setHighlightType(BaseChartView.HighlightType.SINGLE)
            }
        }

        // The granularity is looked up by the candle size's ordinal, so the granularities list
        // must follow the CandleSize order.
        candleViewModel.selectPeriod(
            initialCandlePeriod,
            initialCandleCount,
            CandleSizeMapping.granularities[initialCandleSize.ordinal]
        )
        binding.chartPeriod.setCandleSize(initialCandleSize)

        // On each period tap the callback logs the tab name and the period title. It then
        // recomputes size and count for the currently selected chart type and updates maxValue,
        // the selector and the view model, in that order.
        binding.chartPeriod.setup(candleViewModel.isOtc, initialCandlePeriod) { candleDuration ->
            val chartTypeForAnalytics = binding.chartPeriod.selectedType
            val tabName = when (chartTypeForAnalytics) {
                ChartPeriodView.ChartType.LINE -> "Line"
                ChartPeriodView.ChartType.CANDLE -> "Candle"
            }

            analytics.logPair(analyticsParams, tabName, requireContext().getString(candleDuration.titleRes))
            val (candleSize, candleCount) =
                CandleSizeMapping.resolveCandleSize(candleDuration, binding.chartPeriod.selectedType)
            discreteDashboard.maxValue = candleCount
            binding.chartPeriod.setCandleSize(candleSize)
            candleViewModel.selectPeriod(
                candleDuration,
                candleCount,
                CandleSizeMapping.granularities[candleSize.ordinal]
            )
        }

        // For OTC the type is fixed to LINE, so the type name label is hidden along with the
        // action icon.
        if (candleViewModel.isOtc) {
            with(binding.chartPeriod) {
                this.chartType = chartType
                viewBinding.apply {
                    tvName.isVisible = chartType == ChartPeriodView.ChartType.CANDLE
                    ivAction.isGone = true
                }
            }
        } else {
            // For other instruments the action icon shows the current type and opens a popup whose
            // handler gets the style factory, the render and this fragment.
            with(binding.chartPeriod) {
                val onChartTypeSelected = { selectedChartType: ChartPeriodView.ChartType ->
                    when (selectedChartType) {
                        ChartPeriodView.ChartType.LINE -> {
                            discreteDashboard.params.put(1, "type")
                            discreteDashboard.setItems(chartStyleFactory.secondaryLayers)
                        }

                        ChartPeriodView.ChartType.CANDLE -> {
                            discreteDashboard.params.put(2, "type")
                            discreteDashboard.setItems(chartStyleFactory.primaryLayers)
                        }
                    }
                    binding.chart.invalidate()
                    if (!candleViewModel.isOtc) candleViewModel.chartSettings.saveChartType(selectedChartType.name)
                }
                this.chartType = chartType
                viewBinding.apply {
                    tvName.isVisible = this@with.selectedType == ChartPeriodView.ChartType.CANDLE
                    ChartPeriodView.bindActionIcon(ivAction, this@with.selectedType)
                    ivAction.setOnClickListener {
                        showPopupList(it, ChartTypeSelectionHandler(chartStyleFactory, discreteDashboard, this@InstrumentDetailOverviewFragment))
                    }
                }
            }
        }

        // The dialog receives the current candle size name under "size" and answers through the
        // "candle" fragment result.
        binding.chartPeriod.setOnDropdownClickListener {
            CandleSelectionDialogFragment().apply { arguments = bundleOf("size" to this@InstrumentDetailOverviewFragment.binding.chartPeriod.selectedSize.name) }.show(childFragmentManager, null)
        }

        // The result is a CandleSize ordinal. A missing value (-1) or an out-of-range one gives
        // null and is ignored. A valid one changes only the granularity and keeps the current
        // period and maxValue.
        childFragmentManager.setFragmentResultListener("candle", this) { _, bundle ->
            val candleSize = ChartPeriodView.CandleSize.VALUES.getOrNull(bundle.getInt("candle", -1))
                ?: return@setFragmentResultListener
            binding.chartPeriod.setCandleSize(candleSize)
            candleViewModel.selectPeriod(
                candleViewModel.currentPeriod(),
                discreteDashboard.maxValue,
                CandleSizeMapping.granularities[candleSize.ordinal]
            )
        }

        binding.chartPeriod.getRecycler().addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_DOWN) {
                    // не даем родителю перехватывать скролл касаний внутри списка с периодами свечи
                    binding.root.requestDisallowInterceptTouchEvent(true)
                }
                // Returning false leaves the event to the list's normal handling. The code only
                // blocks the parent from intercepting.
                return false
            }
        })

        // Each candle update reapplies the layer set for the type selected at that moment before
        // setting the values, so the layers always match the type.
        viewLifecycleOwner.lifecycleScope.launch {
            candleViewModel.candles.collect { candles ->
                discreteDashboard.setItems(
                    if (binding.chartPeriod.selectedType == ChartPeriodView.ChartType.LINE) {
                        chartStyleFactory.secondaryLayers
                    } else {
                        chartStyleFactory.primaryLayers
                    }
                )
                binding.chart.setValues(candles.data)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            candleViewModel.quoteDiff.collect(QuoteTextCollector(this@InstrumentDetailOverviewFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            candleViewModel.marketData.collect(HeaderTextCollector(this@InstrumentDetailOverviewFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            candleViewModel.title.collect(AdditionalTitleCollector(this@InstrumentDetailOverviewFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            bondYieldFlowCollector()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Null offsets are dropped, so the collector only sees real day offsets.
            candleViewModel.dayOffset.filterNotNull().collect(DayOffsetCollector(discreteDashboard))
        }

        // The listener is kept in a field so onDestroyView can detach it.
        scrollListener = ScrollListener(this)

        binding.root.setOnScrollChangeListener(scrollListener)

        viewLifecycleOwner.lifecycleScope.launch {
            observeNaufor(this@InstrumentDetailOverviewFragment)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            observeObbeBexState(this@InstrumentDetailOverviewFragment)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            ConsensusForecastObserver(this@InstrumentDetailOverviewFragment)()
        }

        // Consensus forecasts are only for STOCKS. The job lives in viewModelScope, so it is
        // launched only if none exists or the last one has finished, which avoids a duplicate
        // after the view is recreated. It receives the fragment lifecycle, not the view lifecycle.
        val model = viewModel
        val fragmentLifecycle = lifecycle
        if (model.screen.instrumentType.family == InstrumentTypeFamily.STOCKS) {
            val consensusForecastJob = model.consensusForecastJob
            if (consensusForecastJob == null || !consensusForecastJob.isActive) {
                model.consensusForecastJob = model.viewModelScope.launch {
                    model.subscribeConsensusForecast(fragmentLifecycle)
                }
            }
        }

        // The spacer reserving room for action buttons follows anyActionAvailableFlow, and
        // requestLayout makes the root measure again after the change.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.anyActionAvailableFlow.collect {
                binding.emptySpaceForButtons.isVisible = it
                binding.root.requestLayout()
            }
        }
    }

    companion object {
        /** The delegated properties, as the chart selection listeners read them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
