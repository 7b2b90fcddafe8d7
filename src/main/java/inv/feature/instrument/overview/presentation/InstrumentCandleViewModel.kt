/*
 * Drives an instrument chart screen. It loads pages of candles through a delegating source, turns
 * them into chart entries, and publishes chart, price, bond-yield and quote-difference text as
 * state flows. selectPeriod starts a new period: it records the period, swaps the candle source
 * and calls loadCandles, which replaces or prepends chart data and stores the next page key in
 * lastRequest. A non-append load also sets the selected candle, which subscribeForQuoteDiff
 * combines with the market-data stream. The other load and subscribe methods collect that same
 * stream for instrumentRef and keep the last successful text when later emissions fail.
 */
package inv.feature.instrument.overview.presentation

import app.portfolio.toggle.ExpandableState
import androidx.lifecycle.ViewModel
import candle.Candle
import app.chart3.CandlesFixedPageKey
import app.chart3.CandlesKey
import app.instrument.ui.CandlesUIState
import chartprefs.ChartSettingsStore
import chart.model2.OhlcCandle
import overview.ui.ChartDefaults
import overview.ui.ChartSettings
import toggles.FeatureToggles
import app.overview.format.ChartDataBuilder
import app.overview.format.DividendAccessibility
import app.overview.format.PercentAccessibility
import app.overview.format.PriceAccessibility
import instrumentref.InstrumentId
import instrumentref.InstrumentRef
import inv.accessibility.utils.InvAccessibilityText
import inv.achart.period.ChartPeriodView
import inv.feature.instrument.core.domain.model.InstrumentTypeFamily
import inv.feature.instrument.overview.domain.model.CandleGranularity
import inv.feature.instrument.overview.domain.source.DelegationSource
import inv.feature.instrument.overview.presentation.converter.QuoteDiffConverter
import inv.feature.instrument.overview.presentation.navigation.InstrumentDetailOverviewScreen
import inv.library.pagingsource.SingleSource
import inv.util.instruments.MarketType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.result2.LoadResult
import logging.Logger2
import page.ActualPageKey
import app.analytics11.ItemFlows
import app.companyprofile.SampleCandles
import androidx.lifecycle.viewModelScope as viewModelCoroutineScope
import unnamed.createEmptyStateFlow as loadResultFlow
import logging.Logger

class InstrumentCandleViewModel(
    private val delegationSource: DelegationSource,
    internal val chartSettings: ChartSettingsStore,
    private val candleMapper: ChartDataBuilder,
    private val titleFormatter: PriceAccessibility,
    private val quoteDiffConverter: QuoteDiffConverter,
    internal val chartOptions: ChartSettings,
    private val screen: InstrumentDetailOverviewScreen,
    private val marketRepository: ItemFlows,
    private val bondYieldFormatter: PercentAccessibility,
    private val bondYieldConverter: DividendAccessibility,
    internal val instrumentFlags: FeatureToggles,
    private val accessChecker: ExpandableState
) : ViewModel() {

    /**
     * Computed once at construction, so the OTC branch taken by currentPeriod and selectPeriod
     * never changes for this instance.
     */
    internal val isOtc = screen.instrumentMarketType == MarketType.OTC

    /**
     * Written only inside this class and exposed read-only through marketData; the same pattern is
     * used for quoteDiff.
     */
    internal val marketDataState: MutableStateFlow<LoadResult<InvAccessibilityText>> = loadResultFlow()
    val marketData: StateFlow<LoadResult<InvAccessibilityText>> = marketDataState.asStateFlow()

    private val quoteDiffState: MutableStateFlow<LoadResult<InvAccessibilityText>> = loadResultFlow()
    val quoteDiff: StateFlow<LoadResult<InvAccessibilityText>> = quoteDiffState.asStateFlow()

    val title: MutableStateFlow<LoadResult<InvAccessibilityText>> = loadResultFlow()
    val bondYield: MutableStateFlow<LoadResult<InvAccessibilityText>> = loadResultFlow()
    val dayOffset: MutableStateFlow<Int?> = MutableStateFlow(null)

    /**
     * Null until a non-append load finishes; subscribeForQuoteDiff filters nulls, so no quote
     * difference is produced before then.
     */
    private val selectedCandleState = MutableStateFlow<Candle?>(null)

    val candles: MutableStateFlow<CandlesUIState> =
        MutableStateFlow(CandlesUIState(emptyList(), 0, true, null))

    private var candleJob: Job? = null
    internal var marketDataJob: Job? = null
    internal var bondYieldJob: Job? = null
    /**
     * Holds the key for the next older page as returned by the last successful load; it becomes
     * null when the source reports no further page and is cleared by selectPeriod.
     */
    var lastRequest: CandlesFixedPageKey? = null
        private set
    internal var quoteDiffJob: Job? = null
    internal var quotesAdditionalTitleJob: Job? = null
    /**
     * Read only for OTC instruments, where the period lives in memory instead of stored settings.
     */
    private var lastPeriod = ChartPeriodView.ChartPeriod.MONTH
    /**
     * Built once from the screen arguments and shared by every market-data subscription and by the
     * candle key in selectPeriod.
     */
    private val instrumentRef = InstrumentRef(
        InstrumentId(screen.instrumentTypedId.ticker, screen.instrumentTypedId.classCode),
        screen.instrumentExchange
    )

    fun loadCandles(
        pageRequest: CandlesFixedPageKey,
        append: Boolean,
        back: Int
    ) {

        // Cancelling the previous job ensures only the most recent request writes to candles.
        candleJob?.cancel()

        // When isExpanded returns true, sample candles and a sample bar are shown and nothing is
        // loaded.
        if (accessChecker.isExpanded()) {
            candles.value = CandlesUIState(
                SampleCandles.sampleCandles() as List<OhlcCandle>,
                0,
                false,
                null
            )
            selectedCandleState.value = SampleCandles.sampleBar
            return
        }

        // Sets the loading flag and clears errors; existing data is kept only when appending, so
        // the chart is not emptied while an older page loads.
        candles.value = CandlesUIState(
            if (append) candles.value.data else emptyList(),
            0,
            true,
            null
        )

        candleJob = viewModelCoroutineScope.launch {

            val result = try {

                // The ensureActive check after the load stops a request cancelled during loading
                // from publishing its result.
                val candlesPage = delegationSource.load(pageRequest)

                ensureActive()

                Result.success(candlesPage)

            } catch (e: CancellationException) {

                // Rethrown so cancellation ends the coroutine instead of being recorded as a load
                // failure.
                throw e

            } catch (e: Throwable) {

                Result.failure(e)
            }

            result.onSuccess { candlesPage ->

                val processedCandles =
                    candlesPage.data.asReversed()

                // The face value is passed only for the BONDS family with the flag off. Every
                // other case gets NaN.
                val bondFace =
                    when (screen.instrumentType.family) {
                        // As a worked case, a BONDS instrument with the percent flag off passes
                        // its nominal as a Float.
                        InstrumentTypeFamily.BONDS ->
                            if (instrumentFlags.isBondPricePercentEnabled()) Float.NaN
                            else screen.instrumentBondNominal.toFloat()

                        else -> Float.NaN
                    }

                // Chart entries are built from the reversed page. The scale index normally equals
                // the period ordinal, while ALL picks between scales 4 and 5 by the span of years.
                val chartData =
                    if (processedCandles.isEmpty()) emptyList()
                    else when (pageRequest.period) {

                        ChartPeriodView.ChartPeriod.ALL -> {
                            // Reading the year from the first and last reversed candles treats the
                            // first as the earliest. For example, 2019 to 2022 gives 3 and uses
                            // scales[4], while 2018 to 2022 gives 4 and uses scales[5].
                            val startYear =
                                processedCandles.first().candleEnd.year

                            val endYear =
                                processedCandles.last().candleEnd.year

                            val yearsDiff = endYear - startYear

                            if (yearsDiff < 4) {
                                candleMapper.buildEntries(
                                    processedCandles,
                                    bondFace,
                                    candleMapper.scales[4]
                                )
                            } else {
                                candleMapper.buildEntries(
                                    processedCandles,
                                    bondFace,
                                    candleMapper.scales[5]
                                )
                            }
                        }

                        else ->
                            candleMapper.buildEntries(
                                processedCandles,
                                bondFace,
                                candleMapper.scales[pageRequest.period.ordinal]
                            )
                    }

                // When appending, the new entries go in front of the existing data, and
                // appendCount records how many were added.
                val next = if (append) {

                    CandlesUIState(
                        chartData + candles.value.data,
                        chartData.size,
                        false,
                        null
                    )

                } else {

                    // For ALL, the first reversed candle is selected. Otherwise the element at
                    // index back of the unreversed page is used, falling back to the first
                    // reversed candle when back is out of range.
                    selectedCandleState.value =
                        if (currentPeriod() == ChartPeriodView.ChartPeriod.ALL) {
                            processedCandles.firstOrNull()
                        } else {
                            candlesPage.data.getOrNull(back) ?: processedCandles.firstOrNull()
                        }

                    // Number of candles that belong to the last trading day
                    dayOffset.value =
                        if (currentPeriod() == ChartPeriodView.ChartPeriod.DAY) {
                            // Binary search needs processedCandles ascending by candleStart. A
                            // negative result is turned into the insertion point, the first candle
                            // starting at or after dayStart. With 10 candles and that candle at
                            // index 7, the value is 9 - 7 = 2.
                            processedCandles.lastOrNull()?.let { lastCandle ->
                                val dayStart =
                                    lastCandle.candleEnd.toLocalDate()
                                        .atStartOfDay(lastCandle.candleEnd.zone)

                                val index =
                                    processedCandles.binarySearch {
                                        compareValues(it.candleStart, dayStart)
                                    }.let {
                                        if (it < 0) -it - 1
                                        else it
                                    }

                                processedCandles.lastIndex - index
                            }
                        } else null

                    CandlesUIState(
                        chartData,
                        0,
                        false,
                        null
                    )
                }

                // The cast assumes the source's next key is a CandlesFixedPageKey; null means no
                // older page.
                lastRequest = candlesPage.nextKey as CandlesFixedPageKey?

                candles.value = next
            }

            result.onFailure { e ->

                Logger2.root.debugWithThrowable(e, null)

                // On failure the current data and appendCount are kept, loading stops, and the
                // error is attached for the UI.
                val current = candles.value

                candles.value = CandlesUIState(
                    current.data,
                    current.appendCount,
                    false,
                    e
                )
            }
        }
    }

    fun loadMarketData(isBond: Boolean) {
        marketDataJob = viewModelCoroutineScope.launch {
            marketRepository.watchResultFlow(instrumentRef).collect { marketResult ->
                runCatching {
                    if (isBond) {
                        bondYieldFormatter.describePercent(marketResult.getOrThrow())
                    } else {
                        titleFormatter.describePrice(
                            screen.instrumentPriceScale,
                            screen.instrumentType.family,
                            marketResult.getOrThrow()
                        )
                    }
                }.onSuccess {
                    marketDataState.value = LoadResult(it)
                }.onFailure { e ->
                    if (!LoadResult.isSuccess(marketDataState.value.value)) {
                        marketDataState.value = LoadResult(LoadResult.Failure(e))
                    }
                }
            }
        }
    }

    /**
     * Formats each market emission as dividend text into bondYield, with the same
     * keep-last-success rule as loadMarketData.
     */
    fun subscribeForBondYield() {
        bondYieldJob = viewModelCoroutineScope.launch {
            marketRepository.watchResultFlow(instrumentRef).collect { marketResult ->
                runCatching {
                    bondYieldConverter.describeDividends(marketResult.getOrThrow())
                }.onSuccess {
                    bondYield.value = LoadResult(it)
                }.onFailure { e ->
                    if (!LoadResult.isSuccess(bondYield.value.value)) {
                        bondYield.value = LoadResult(LoadResult.Failure(e))
                    }
                }
            }
        }
    }

    fun subscribeForQuoteDiff() {
        quoteDiffJob = viewModelCoroutineScope.launch {
            val candleFlow = selectedCandleState.filterNotNull()
            // combine emits only after both a selected candle and a market result exist, and then
            // again on each new value of either. The current period is read at conversion time.
            combine(candleFlow, marketRepository.watchResultFlow(instrumentRef)) { candle, marketResult ->
                runCatching {
                    quoteDiffConverter.convert(
                        marketResult.getOrThrow(),
                        screen.instrumentType.family,
                        screen.instrumentPriceScale,
                        currentPeriod(),
                        candle
                    )
                }.onFailure { e ->
                    Logger2.root.debugWithThrowable(e, null)
                    // Conversion failures become null and are filtered out below, so
                    // quoteDiffState changes only on success or on the first failure before any
                    // success.
                    if (!LoadResult.isSuccess(quoteDiff.value.value)) {
                        quoteDiffState.value = LoadResult(LoadResult.Failure(e))
                    }
                }.getOrNull()
            }.filterNotNull().collect { text ->
                quoteDiffState.value = LoadResult(text)
            }
        }
    }

    /**
     * Publishes price text into title for every market emission; errors replace it only while no
     * success has been shown.
     */
    fun subscribeForQuotesAdditionalTitle() {
        quotesAdditionalTitleJob = viewModelCoroutineScope.launch {
            marketRepository.watchResultFlow(instrumentRef).collect { marketResult ->
                runCatching {
                    titleFormatter.describePrice(
                        screen.instrumentPriceScale,
                        screen.instrumentType.family,
                        marketResult.getOrThrow()
                    )
                }.onSuccess {
                    title.value = LoadResult(it)
                }.onFailure { e ->
                    if (!LoadResult.isSuccess(title.value.value)) {
                        title.value = LoadResult(LoadResult.Failure(e))
                    }
                }
            }
        }
    }

    fun currentPeriod(): ChartPeriodView.ChartPeriod =
        if (isOtc) {
            lastPeriod
        } else {
            // For other markets the order is the saved scale, then the "defaultChartScale" config
            // option, then ChartDefaults.DEFAULT_PERIOD.
            val scale = chartOptions.preferences.savedScale()
                ?: chartOptions.config.options.getOption("defaultChartScale")
            var period = ChartDefaults.DEFAULT_PERIOD
            if (scale != null) {
                // Unknown stored names fall back to the default period
                try {
                    // valueOf needs an exact enum constant name; any other string leaves the
                    // default in place.
                    period = ChartPeriodView.ChartPeriod.valueOf(scale)
                } catch (e: IllegalArgumentException) {
                }
            }
            period
        }

    fun selectPeriod(
        period: ChartPeriodView.ChartPeriod,
        back: Int,
        granularity: CandleGranularity
    ) {

        // Clearing the page key means no older page is requested until the new load returns one.
        lastRequest = null

        if (isOtc) {
            // Periods outside otcPeriods leave lastPeriod unchanged.
            if (period in ChartPeriodView.ChartPeriod.otcPeriods)
                lastPeriod = period
        } else {
            chartSettings.write(period.name)
        }

        // Each period change installs a fresh single source over the same candle source, keyed
        // with this instrument, the given granularity and the OTC flag.
        delegationSource.currentSource =
            SingleSource(
                delegationSource.candleSource,
                CandlesKey(
                    null,
                    100,
                    granularity,
                    instrumentRef,
                    isOtc
                )
            )

        // The requested size is the multiplier times back. With no option or a non-numeric one the
        // multiplier is 3, so back = 20 asks for 60.
        val request =
            CandlesFixedPageKey(
                period,
                ActualPageKey(
                    (chartOptions.config.options.getOption("pointsNumMultiplier")?.toIntOrNull()
                        ?: 3) * back,
                    false
                )
            )

        // Always a replacing load, so the new period never mixes with the old period's candles.
        loadCandles(
            pageRequest = request,
            append = false,
            back = back
        )
    }
}
