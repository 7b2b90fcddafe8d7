/*
 * Fills one market-sentiment section of a composite screen with mood, tendency and index cells
 * driven by a view model's dynamic data. When onHostDestroyed runs, a closed trading status only
 * releases the waitable. Otherwise it starts the view model's loads and collects the combined
 * flow, adding a fresh MarketSentimentCell on every emission. While trading, the cell carries mood
 * and tendency descriptions looked up from the section config. Otherwise it carries a countdown
 * label and starts a MoodCountdownTimer. Pause and detach cancel the view model's jobs, and detach
 * also stops the countdown.
 */
package inv.feature.market.main.composite.presentation.sections.moodAndTendencies

import android.os.CountDownTimer

import app.cells.HeaderedItemList
import app.feed.actions.ActionHandler
import app.cms.IndexCurrencyVO
import app.cms.MoodTendencyVO
import app.cms.TimerVO
import app.mood.section.MoodCountdownTimer
import marketanalytics.MarketAnalytics
import portfolio.ReadyPortfoliosChecker
import registry.ItemListRegistry
import app.composite.awaiting.AwaitableDelegate as CompositeSection

import inv.feature.market.main.composite.data.model.section.MoodAndTendenciesSection
import inv.feature.market.main.composite.di.MarketMainCompositeFeatureImpl
import inv.feature.market.main.composite.domain.model.dynamic.IndexFuturesCurrencyMarketData
import inv.feature.market.main.composite.domain.model.dynamic.TradingState
import inv.feature.market.main.composite.presentation.cell.MarketSentimentCell
import inv.feature.market.main.composite.presentation.navigation.MoodAndTendencyBottomSheetScreenDialog
import inv.feature.market.main.composite.presentation.sections.addItem
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.library.composite.util.WaitableImpl

import java.math.BigDecimal

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

import ru.melrano.investor.R

import unnamed.CommonUtils2

@OptIn(KoinInternalApi::class)
internal class MoodAndTendenciesFragmentDelegate(
    host: CompositeHost,
    itemListRegistry: ItemListRegistry,
    private val sectionData: MoodAndTendenciesSection.Data,
) : CompositeFragmentDelegate(host), CompositeSection {

    /**
     * Keeps trackMoodAndTendencyShow to at most one call per delegate instance, and only once
     * mood, trend and indexes have all arrived.
     */
    private var analyticsSent: Boolean = false

    /**
     * Stops each non-trading emission from starting another countdown; it is cleared when trading
     * begins or the delegate detaches, so a later closed period can start a new timer.
     */
    @JvmField
    var timerRunning = false

    @JvmField
    var countDownTimer: CountDownTimer? = null

    /**
     * The list is registered and given an ActionHandler bound to this delegate as soon as the
     * delegate is constructed, before any data arrives.
     */
    private val adapter: HeaderedItemList =
        HeaderedItemList().also {
            itemListRegistry.register(it)
            it.refreshVisibility()
            it.addDecorator(ActionHandler(this, 4))
        }

    private val waitable = WaitableImpl()
    override val dependencies = listOf(MarketMainCompositeFeatureImpl)

    /**
     * Resolved from this delegate's own viewModelStore and Koin scope on first access;
     * LazyThreadSafetyMode.NONE adds no locking, so first access must not come from two threads at
     * once.
     */
    private val dynamicVM: MoodAndTendenciesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            MoodAndTendenciesViewModel::class,
            viewModelStore,
            null,
            host.fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }
    private val readyPortfoliosChecker: ReadyPortfoliosChecker by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<ReadyPortfoliosChecker>()
    }
    /**
     * Exposed as a Lazy so the same instance can be shared without forcing resolution; the private
     * analytics property below reads through this same holder.
     */
    internal val analyticsLazy: Lazy<MarketAnalytics> = lazy(LazyThreadSafetyMode.NONE) {
        scope.get<MarketAnalytics>()
    }
    private val analytics: MarketAnalytics by analyticsLazy

    /** The section's view model, which the countdown refreshes. */
    val viewModel: MoodAndTendenciesViewModel
        get() = dynamicVM

    /**
     * Suspends callers until the waitable is signalled, which happens when trading is closed or
     * after the first emission of dynamic data.
     */
    override suspend fun await() = waitable.await()


    /**
     * Loads are started before collection, all using socket namespaces from the section config, so
     * the flow has sources to combine.
     */
    override fun onHostDestroyed() {
        val tradingStatus = dynamicVM.tradingStatus
        if (tradingStatus.isClosed) waitable.signal()
        else {
            dynamicVM.checkTradingAvailability()
            dynamicVM.getMood(sectionData.moodAndTendency.subscriptionData.socketNamespace)
            dynamicVM.getTendencies(sectionData.moodAndTendency.subscriptionData.socketNamespace)
            dynamicVM.loadIndexesAndFutures(
                sectionData.indexesAndFutures.subscriptionData.socketNamespace,
                sectionData.indexesAndFutures.securities
            )
            // Each emission adds a new cell built from the latest time-to-trading, mood, tendency
            // and index values.
            coroutineScope().launch {
                dynamicVM.getDynamicDataFlow().collect { dynamicData ->
                    val timeToTrading = dynamicData.timeToTrading
                    val mood = dynamicData.mood
                    val tendencyUi = dynamicData.tendency
                    val indexes = dynamicData.indexes
                    // Entering trading stops any running countdown, because the timer label is no
                    // longer shown.
                    if (timeToTrading.state == TradingState.TRADING) {
                        timerRunning = false
                        countDownTimer?.cancel()
                        // Both descriptions take the tendency's percent
                        val moodDescription = findDescription(
                            value = mood.state,
                            percent = tendencyUi.percent,
                            descriptionList = sectionData.moodAndTendency.moodDescriptions
                        )
                        val tendencyDescription = findDescription(
                            value = tendencyUi.trend,
                            percent = tendencyUi.percent,
                            descriptionList = sectionData.moodAndTendency.tendencyDescriptions
                        )
                        adapter.addItem(
                            MarketSentimentCell(
                                moodDescription,
                                tendencyDescription,
                                buildCells(indexes),
                                TimerVO("", "")
                            ), true
                        )
                        // Zero mood or trend values mean no usable data yet, so tracking waits
                        // until both are positive and at least one index is present.
                        if (mood.state > 0 && tendencyUi.trend > 0 && indexes.isNotEmpty() && !analyticsSent) {
                            analytics.trackMoodAndTendencyShow(
                                marketMood = moodDescription.title,
                                tendency = tendencyDescription.title
                            )
                            analyticsSent = true
                        }
                    } else {
                        // Count down two seconds past the time left until the state changes
                        val timerMillis = timeToTrading.timeLeft + 2000L
                        // Example: timeLeft of 90000 ms starts a 92000 ms timer; later emissions
                        // while it runs do not restart it, even if timeLeft changed.
                        if (!timerRunning) {
                            countDownTimer = MoodCountdownTimer(
                                timerMillis,
                                this@MoodAndTendenciesFragmentDelegate
                            ).start()
                            timerRunning = true
                        }
                        waitable.signal()
                        // Mood and tendency are empty placeholders here; the label is chosen by
                        // the state's ordinal (1 morning session, 2 evening session, anything else
                        // until opening), so it depends on TradingState's declaration order.
                        adapter.addItem(
                            MarketSentimentCell(
                                MoodTendencyVO("", 0, "", "", 0),
                                MoodTendencyVO("", 0, "", "", 0),
                                buildCells(indexes),
                                TimerVO(
                                    timeToTrading.timeLeft.humanTime,
                                    host.fragment.getString(
                                        when (timeToTrading.state.ordinal) {
                                            1 -> R.string.timer_description_morning_session
                                            2 -> R.string.timer_description_evening_session
                                            else -> R.string.timer_description_until_opening
                                        }
                                    )
                                )
                            ),
                            true
                        )
                    }
                    waitable.signal()
                }
            }
        }
    }

    /**
     * Formats milliseconds as HH:MM:SS with hours not wrapped at 24; for example, 3725000 ms is
     * 3725 s, giving 01:02:05, and 100 hours or more prints three hour digits.
     */
    private val Long.humanTime: String
        get() {
            val hours: Long = this / 1000 / 60 / 60
            val minutes: Long = this / 1000 / 60 % 60
            val seconds: Long = this / 1000 % 60
            return "${if (hours < 10) "0$hours" else "$hours"}:" +
                    "${if (minutes < 10) "0$minutes" else "$minutes"}:" +
                    (if (seconds < 10) "0$seconds" else "$seconds")
        }

    /**
     * Only the data jobs are cancelled on pause; the countdown timer keeps running.
     */
    override fun onHostPaused() {
        dynamicVM.moodJob?.cancel()
        dynamicVM.tendencyJob?.cancel()
        dynamicVM.indexesJob?.cancel()
    }

    /**
     * Resetting timerRunning along with cancelling the timer lets a countdown start again if
     * collection resumes later.
     */
    override fun onDetachDelegate() {
        timerRunning = false
        countDownTimer?.cancel()
        dynamicVM.moodJob?.cancel()
        dynamicVM.tendencyJob?.cancel()
        dynamicVM.indexesJob?.cancel()
    }

    /**
     * Opens the explanation sheet through the host fragment's router with the given title and
     * description.
     */
    internal fun showBottomSheet(title: String, description: String) {
        CommonUtils2.showDialog(
            CommonUtils2.getRouter(host.fragment),
            MoodAndTendencyBottomSheetScreenDialog(title, description)
        )
    }

    /**
     * Each market entry is matched to its configured security by ticker; with no match, subtitle,
     * description and deeplink are empty, and a null price or day change becomes zero. Output
     * order follows the incoming indexes.
     */
    private fun buildCells(
        indexes: List<IndexFuturesCurrencyMarketData>
    ): List<IndexCurrencyVO> = indexes.map { index ->
        val moodIndex = sectionData.indexesAndFutures.securities.find { idx -> idx.ticker == index.ticker }
        IndexCurrencyVO(
            ticker = index.ticker,
            classcode = index.classcode,
            subtitle = moodIndex?.subtitle ?: "",
            description = moodIndex?.description ?: "",
            price = index.price ?: BigDecimal.ZERO,
            priceDiff = index.dayChangePrc ?: BigDecimal.ZERO,
            currency = index.currency,
            deeplink = moodIndex?.deeplink ?: ""
        )
    }.run {
        // Without ready portfolios, cells whose ticker equals the rtsi or gold ticker string
        // resource are removed; otherwise the list is returned unchanged.
        if (!readyPortfoliosChecker.isReadyPortfolios()) {
            filterNot { cell ->
                cell.ticker == host.fragment.getString(R.string.rtsi_ticker) ||
                        cell.ticker == host.fragment.getString(R.string.gold_ticker)
            }
        } else this
    }

    /**
     * Takes the first description whose id equals value and attaches the given percent and value.
     * For example, value 3 with ids 1 to 5 uses id 3's texts. With no match it returns an empty VO
     * with percent and value zero, whatever percent was passed.
     */
    private fun findDescription(
        value: Int, percent: Int, descriptionList: List<MoodAndTendenciesSection.Description>
    ): MoodTendencyVO = descriptionList.find { it.id == value }?.let { desc ->
        MoodTendencyVO(desc.title, percent, desc.subtitle, desc.description, value)
    } ?: MoodTendencyVO("", 0, "", "", 0)
}
