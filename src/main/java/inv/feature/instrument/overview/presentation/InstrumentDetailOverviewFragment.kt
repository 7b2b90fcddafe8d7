package inv.feature.instrument.overview.presentation

import aboutcompany.AboutCompanyInfo
import app.analytics11.AnalyticsTracker
import app.analytics11.InstrumentAnalyticsCommonParams
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.k_2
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
import chartrender.CandleChartRender
import app.dependency.DependencyProvider
import inv.achart.BaseChartView
import inv.achart.period.ChartPeriodView
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.injectUnsafe
import inv.coreui.fragment.screenData
import inv.feature.infoservice.forecast.consensus.databinding.ForecastConsensusBinding
import inv.network.apollo.type.InstrumentMainType
import inv.feature.instrument.core.domain.model.InstrumentTypeFamily
import ui.holders.InstrumentOverviewFmtDetailBinding
import inv.feature.instrument.overview.di.InstrumentDetailOverviewFeatureImpl
import inv.feature.instrument.overview.presentation.navigation.InstrumentDetailOverviewScreen
import io.noties.markwon.Markwon
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import loadable.Loadable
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
import uiutils.ClipOutlineProvider
import app.clicks2.ViewBindingDelegate

/**
 * Overview screen for one instrument. Data jobs live on the view models and run only between
 * onStart and onStop. View bindings are collected in viewLifecycleOwner scopes, so they stop when
 * the view is destroyed.
 */
class InstrumentDetailOverviewFragment : BaseScopeFragment(R.layout.instrument_overview_fmt_detail),
    DependencyProvider {

    override val dependencies: List<DiModule> = listOf(InstrumentDetailOverviewFeatureImpl)

    internal val binding by ViewBindingDelegate(InstrumentOverviewFmtDetailBinding::bind)
    private val forecastBinding by ViewBindingDelegate(ForecastConsensusBinding::bind)

    private val screenData: InstrumentDetailOverviewScreen by screenData()

    internal val viewModel: InstrumentDetailOverviewViewModel by viewModel { parametersOf(screenData) }
    internal val candleViewModel: InstrumentCandleViewModel by viewModel { parametersOf(screenData) }

    /**
     * Link clicks in rendered markdown are routed to the view model. requireContext() means this
     * must first be read while the fragment is attached.
     */
    internal val markwon: Markwon by injectUnsafe {
        parametersOf({ link: String -> viewModel.onLinkClick(link) }, requireContext())
    }

    private val router: InstrumentDetailsRouter by injectUnsafe()

    private val analytics: AnalyticsTracker by injectUnsafe()

    internal val forecastAnalytics: ForecastConsensusAnalytics by injectUnsafe()

    private val featureToggles: FeatureToggles by injectUnsafe()

    /**
     * NONE is used because the lazy value is read only from main-thread UI callbacks.
     */
    internal val analyticsParams by lazy(LazyThreadSafetyMode.NONE) {
        InstrumentAnalyticsCommonParams(
            screenData.instrumentId,
            screenData.instrumentType.source,
            screenData.isin
        )
    }

    internal val nauforMarkdown: Markwon by injectUnsafe {
        parametersOf({ link: String -> viewModel.onNauforLinkClick(link) }, requireContext())
    }

    private var scrollListener: ScrollListener? = null
    internal var wasChartInitialized = false
    private var chartHighlightListener: ChartHighlightListener? = null
    private var chartScrollListener: ChartScrollListener? = null

    internal var isFundDescriptionShown: Boolean = false
    internal var isOtcBannerShown: Boolean = false
    internal var isBondDetailsShown: Boolean = false

    override fun onStart() {
        super.onStart()
        val model = viewModel
        // Each job is cancelled before it is relaunched. Without this, every stop/start cycle
        // would leave an extra collector running in viewModelScope, which outlives the fragment.
        model.instrumentUpdatesJob?.cancel()
        model.instrumentUpdatesJob = model.instrumentUpdates
            .onEach { model.onInstrumentUpdate(it) }
            .launchIn(model.viewModelScope)
        model.serviceBannerJob?.cancel()
        model.serviceBannerHideJob?.cancel()
        model.serviceBannerJob = model.viewModelScope.launch(model.ioDispatcher) {
            model.collectServiceBanner()
        }

        val candleModel = candleViewModel
        // An existing Loading state is left untouched. A new Loading value is written only when
        // the state holds something else, so the UI shows the loader again after a restart.
        if (!candleModel.marketDataState.value.isLoading) {
            candleModel.marketDataState.value = Loadable(Loadable.Loading)
        }
        val family = candleModel.screenData.instrumentType.category
        // Quotes are shown in percent only for the BONDS family with the extended market-data flag
        // on. The same condition is computed again from viewModel when the chart params are built,
        // and both places must agree.
        val isQuotesInPercent = candleModel.instrumentFlags.isExtendedMdOn && family == InstrumentTypeFamily.BONDS
        candleModel.marketDataJob?.cancel()
        candleModel.marketDataJob = candleModel.viewModelScope.launch {
            candleModel.fetchMarketData(isQuotesInPercent)
        }
        candleModel.quoteDiffJob?.cancel()
        candleModel.quoteDiffJob = candleModel.viewModelScope.launch {
            candleModel.collectQuoteDiff()
        }

        // The additional quote title and the bond yield are fetched only for percent-quoted bonds.
        // For other instruments their states are never reset or refreshed here.
        if (isQuotesInPercent) {
            candleModel.quotesAdditionalTitleJob?.cancel()
            if (!candleModel.quotesAdditionalTitleState.value.isLoading) {
                candleModel.quotesAdditionalTitleState.value = Loadable(Loadable.Loading)
            }
            candleModel.quotesAdditionalTitleJob = candleModel.viewModelScope.launch {
                candleModel.collectQuotesAdditionalTitle()
            }
            candleModel.bondYieldJob?.cancel()
            if (!candleModel.bondYieldState.value.isLoading) {
                candleModel.bondYieldState.value = Loadable(Loadable.Loading)
            }
            candleModel.bondYieldJob = candleModel.viewModelScope.launch {
                candleModel.collectBondYield()
            }
        }
    }

    /**
     * Cancels everything onStart launches, plus the margin-trade, consensus-event and NAUFOR jobs.
     * consensusForecastJob is not cancelled here; it gets the fragment lifecycle instead.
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
     * Listeners are cleared and re-set to null on the scroll view and the chart render, so neither
     * keeps a reference to this fragment after its view is gone.
     */
    override fun onDestroyView() {
        scrollListener = null
        binding.scrollView.setOnScrollChangeListener(scrollListener)
        // Clears the highlight so a recreated view does not show a stale selection.
        viewModel.chartHighlight.value = null
        chartHighlightListener = null
        // The cast throws if the chart's render is not a CandleChartRender.
        val highlightRender = binding.baseChart.getRender() as CandleChartRender
        highlightRender.touchHandler.highlightListener =
            chartHighlightListener?.let { HighlightListenerAdapter(highlightRender.params, it) }
        chartScrollListener = null
        val scrollRender = binding.baseChart.getRender() as CandleChartRender
        scrollRender.scrollListener = chartScrollListener?.let { ScrollListenerAdapter(it) }
        super.onDestroyView()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.serviceBannerState.collect { binding.serviceBanner.bind(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.tradingScheduleState.collect { binding.tradingSchedule.bind(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.instrumentDetailsState.collect { binding.compositionWidget.bind(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.velnoTroState.collect { binding.velnoTro.bind(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dailyStatisticsState.collect { binding.dailyStatistics.bind(it) }
        }

        // The about-company collector is registered only when fund descriptions are enabled.
        // Otherwise compositionWidget never receives that state.
        if (viewModel.listErrorHandler.isFundDescriptionEnabled()) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.aboutCompanyState.collect { binding.compositionWidget.bindAboutCompany(it, markwon) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.miniDomItemState.collect { binding.miniDom.bind(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.promotionState.collect { binding.promotion.bind(it) }
        }

        val content = TitleContent.Info2(
            shortContent = resources.getString(R.string.instrument_overview_otc_banner_title),
            showCloseButton = true,
            autoWidth = true
        )
        binding.includedInfoBanner.bind(content) { viewModel.onOtcBannerClose() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isOtcBannerVisible.collect { binding.includedInfoBanner.root.isVisible = it }
        }

        // ESG and bond details are bound only for BOND and EUR_BOND main types. For everything
        // else the ESG view keeps its layout visibility.
        if (screenData.instrumentType.main == InstrumentMainType.BOND ||
            screenData.instrumentType.main == InstrumentMainType.EUR_BOND
        ) {
            viewModel.esgLiveData.observe(viewLifecycleOwner) { data -> binding.esg.bind(data) }
            binding.esg.setOnEsgClickListener { viewModel.onEsgClick() }
            binding.esg.isVisible = true
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.bondDetailsState.collect { binding.bondDetails.bind(it) }
            }
        }

        val clipOutlineProvider = ClipOutlineProvider(resources.getDimension(R.dimen.ds_corner_radius_s))

        // Clips both dashboards to rounded corners of radius ds_corner_radius_s.
        binding.minDashboard.setClipToOutline(true)
        binding.maxDashboard.setClipToOutline(true)
        binding.minDashboard.setOutlineProvider(clipOutlineProvider)
        binding.maxDashboard.setOutlineProvider(clipOutlineProvider)

        viewModel.loadInstrumentDetails()

        val aboutCompany = binding.aboutCompany
        aboutCompany.moreButton.setOnClickListener {
            viewModel.onAboutCompanyExpand()
            aboutCompany.moreButton.isVisible = false
        }

        binding.compositionWidget.setAboutCompanyClick {
            val model = viewModel
            model.viewModelScope.launch { model.openAboutCompany() }
        }
        binding.compositionWidget.setFundDescriptionStateChangeListener { showing ->
            if (showing) {
                // Failure and Loading give a null info and an empty title in the analytics event.
                // Any other value is cast to AboutCompanyInfo.
                val state = viewModel.aboutCompanyState.value.value
                val aboutCompanyInfo =
                    if (state is Loadable.Failure || state is Loadable.Loading) null else state as AboutCompanyInfo
                analytics.logOpened(analyticsParams, aboutCompanyInfo?.title ?: "")
            } else {
                analytics.logClosed(analyticsParams)
            }
        }

        // The child reports whether the asset is in the portfolio as a boolean stored under the
        // request key itself.
        setFragmentResultListener("asset_in_portfolio_data_exist_request_key") { requestKey, bundle ->
            binding.assetInPortfolioContainer.isVisible = bundle.getBoolean(requestKey)
        }

        with(childFragmentManager.beginTransaction()) {
            val ticker = screenData.instrumentId.id
            val classCode = screenData.instrumentId.classCode
            val fragment = AssetInPortfolioFragment()
            val arguments = Bundle()
            // The argument keys "argTicker" and "argClasscode" must match what
            // AssetInPortfolioFragment reads.
            arguments.putString("argTicker", ticker)
            arguments.putString("argClasscode", classCode)
            fragment.arguments = arguments
            add(R.id.assetInPortfolioFragment, fragment, null)
            commit()
        }

        val chartStyleFactory = ChartStyleFactory(requireContext())

        binding.skeletonChart.setOnTouchListener(ConsumeTouchListener())

        // The skeleton chart draws sample candles as a placeholder. ConsumeTouchListener swallows
        // touches so it does not react to gestures.
        binding.skeletonChart.setRender(ChartLimitRange())
        binding.skeletonChart.setValues(SampleCandles.sampleCandles())

        // OTC instruments always use LINE. Otherwise the order is: secondary predefined type, then
        // remote config "defaultChartType", then ChartDefaults.DEFAULT_TYPE. An unknown name also
        // falls back to the default instead of throwing.
        val chartType = if (candleViewModel.isOtc) {
            ChartPeriodView.ChartType.LINE
        } else {
            val chartOptions = candleViewModel.chartOptions
            val chartTypeName = chartOptions.secondary.predefinedType()
                ?: chartOptions.primary.remoteConfig.getOption("defaultChartType")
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
        val initialCandlePeriod = candleViewModel.resolvePeriod()
        // Candle size and count are derived from the period and chart type. The count becomes the
        // render's maxCandles.
        val (initialCandleSize, initialCandleCount) =
            CandleSizeMapping.resolveCandleSize(initialCandlePeriod, chartType)
        val discreteDashboard = MaxValueScale()
        discreteDashboard.maxCandles = initialCandleCount
        when (chartType) {
            ChartPeriodView.ChartType.LINE -> {
                // Line uses candleSizeScale 1 and candles use 2. The same mapping is repeated in
                // onChartTypeSelected and must stay in sync.
                discreteDashboard.candleSizeScale = 1
                discreteDashboard.setPaint(chartStyleFactory.lineChartPaint)
            }

            ChartPeriodView.ChartType.CANDLE -> {
                discreteDashboard.candleSizeScale = 2
                discreteDashboard.setPaint(chartStyleFactory.candleChartPaint)
            }
        }

        val isQuotesInPercent =
            viewModel.instrumentFlags.isExtendedMdOn && screenData.instrumentType.category == InstrumentTypeFamily.BONDS

        // Locale, currency, fraction digits and the percent flag are stored in the render params
        // under string keys. The touch and highlight handlers built from these params read them
        // from there.
        val params = discreteDashboard.params
        params.put(AppLocale.current, "key_locale")
        params.put(screenData.currency, "key_currency")
        params.put(screenData.minFractionDigits, "key_scale")
        params.put(isQuotesInPercent, "is_quotes_in_percent")
        discreteDashboard.touchListener = k_2(params) { requireActivity() }
        discreteDashboard.isPointSelectable = false

        chartHighlightListener = ChartHighlightListener(this)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.chartHighlight.collect { binding.highlightInfo.bind(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.chartMultiHighlight.collect { binding.highlightInfo.bindRange(it) }
        }

        discreteDashboard.touchHandler.highlightListener =
            chartHighlightListener?.let { HighlightListenerAdapter(params, it) }

        chartScrollListener = ChartScrollListener(this)

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.chartScrollEvents.collect { candleViewModel.onChartScrolled(it) }
        }

        discreteDashboard.scrollListener = chartScrollListener?.let { ScrollListenerAdapter(it) }

        val baseChart = binding.baseChart
        baseChart.setRender(discreteDashboard)
        // LINE allows a multi-touch range highlight, shown through chartMultiHighlight/bindRange.
        // CANDLE allows only a single-point highlight.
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

        // The granularity is looked up by CandleSize ordinal, so CandleSizeMapping.granularities
        // must list entries in enum order.
        candleViewModel.selectPeriod(
            initialCandlePeriod,
            initialCandleCount,
            CandleSizeMapping.granularities[initialCandleSize.ordinal]
        )
        binding.candlePeriod.setCandleSize(initialCandleSize)

        binding.candlePeriod.setup(candleViewModel.isOtc, initialCandlePeriod) { candleDuration ->
            val chartTypeForAnalytics = binding.candlePeriod.selectedType
            val tabName = when (chartTypeForAnalytics) {
                ChartPeriodView.ChartType.LINE -> "Line"
                ChartPeriodView.ChartType.CANDLE -> "Candle"
            }

            analytics.logPair(analyticsParams, tabName, requireContext().getString(candleDuration.nameRes))
            val (candleSize, candleCount) =
                CandleSizeMapping.resolveCandleSize(candleDuration, binding.candlePeriod.selectedType)
            // maxCandles is updated before selectPeriod so the render matches the count requested
            // for the new period.
            discreteDashboard.maxCandles = candleCount
            binding.candlePeriod.setCandleSize(candleSize)
            candleViewModel.selectPeriod(
                candleDuration,
                candleCount,
                CandleSizeMapping.granularities[candleSize.ordinal]
            )
        }

        // For OTC the chart type is fixed. The action icon is hidden, so the type cannot be
        // switched.
        if (candleViewModel.isOtc) {
            with(binding.candlePeriod) {
                this.chartType = chartType
                viewBinding.apply {
                    tvName.isVisible = chartType == ChartPeriodView.ChartType.CANDLE
                    ivAction.isGone = true
                }
            }
        } else {
            with(binding.candlePeriod) {
                val onChartTypeSelected = { selectedChartType: ChartPeriodView.ChartType ->
                    when (selectedChartType) {
                        ChartPeriodView.ChartType.LINE -> {
                            discreteDashboard.candleSizeScale = 1
                            discreteDashboard.setPaint(chartStyleFactory.lineChartPaint)
                        }

                        ChartPeriodView.ChartType.CANDLE -> {
                            discreteDashboard.candleSizeScale = 2
                            discreteDashboard.setPaint(chartStyleFactory.candleChartPaint)
                        }
                    }
                    binding.baseChart.invalidate()
                }
                this.chartType = chartType
                viewBinding.apply {
                    tvName.isVisible = this@with.selectedType == ChartPeriodView.ChartType.CANDLE
                    ChartPeriodView.bindActionIcon(ivAction, this@with.selectedType)
                    ivAction.setOnClickListener {
                        showPopupList(it, onChartTypeSelected)
                    }
                }
            }
        }

        binding.candlePeriod.setOnDropdownClickListener {
            viewModel.onCandleDropdownClick()
        }

        // A missing or non-CandleSize result is ignored. Only the granularity changes; the current
        // period and maxCandles are kept.
        childFragmentManager.setFragmentResultListener("candle", this) { _, bundle ->
            val candleSize = bundle.getSerializable("candle") as? ChartPeriodView.CandleSize
                ?: return@setFragmentResultListener
            binding.candlePeriod.setCandleSize(candleSize)
            candleViewModel.selectPeriod(
                candleViewModel.resolvePeriod(),
                discreteDashboard.maxCandles,
                CandleSizeMapping.granularities[candleSize.ordinal]
            )
        }

        binding.candlePeriod.getRecycler().addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Only ACTION_DOWN is acted on. Returning false leaves the event to the recycler
                // itself.
                if (e.action == MotionEvent.ACTION_DOWN) {
                    // не даем родителю перехватывать скролл касаний внутри списка с периодами свечи
                    binding.scrollView.requestDisallowInterceptTouchEvent(true)
                }
                return false
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            // The paint is reapplied on every emission from the currently selected type, so new
            // data is drawn in the right style.
            candleViewModel.candles.collect { candles ->
                discreteDashboard.setPaint(
                    if (binding.candlePeriod.selectedType == ChartPeriodView.ChartType.LINE) {
                        chartStyleFactory.lineChartPaint
                    } else {
                        chartStyleFactory.candleChartPaint
                    }
                )
                binding.baseChart.setValues(candles)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            candleViewModel.quoteDiff.collect { binding.quoteDiff.bind(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            candleViewModel.marketData.collect { binding.marketData.bind(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            candleViewModel.quotesAdditionalTitleState.collect { binding.quotesAdditionalTitle.bind(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            candleViewModel.bondYieldState.collect { binding.bondYield.bind(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            candleViewModel.dayOffset.collect { discreteDashboard.dayOffset = it }
        }

        scrollListener = ScrollListener(this)

        binding.scrollView.setOnScrollChangeListener(scrollListener)

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.nauforState.collect { binding.naufor.bind(it, nauforMarkdown) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.obbeBexState.collect { binding.obbeBex.bind(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.consensusForecastState.collect { forecastBinding.root.isVisible = it != null }
        }

        val model = viewModel
        val fragmentLifecycle = lifecycle
        if (model.screenData.instrumentType.category == InstrumentTypeFamily.STOCKS) {
            val consensusForecastJob = model.consensusForecastJob
            // The consensus forecast loads only for STOCKS, and only when no job is active, so
            // recreating the view does not restart a running load.
            if (consensusForecastJob == null || !consensusForecastJob.isActive) {
                model.consensusForecastJob = model.viewModelScope.launch {
                    model.loadConsensusForecast(fragmentLifecycle)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.showActionButton.collect {
                binding.sell.isVisible = it
                binding.buy.isVisible = it
            }
        }
    }
}
