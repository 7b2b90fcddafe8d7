/*
 * Fetches market data for one tracked instrument from the repository and publishes each success or
 * failure on a shared flow that replays the latest result, polling every 10 seconds while that
 * flow has collectors. Both sharedEvents and loadItem pick the tracked instrument: on a change
 * they cancel the poll, clear the cache and replay, and restart polling if collectors remain.
 * watchItemsState collects that flow, rethrows failures and maps each value through the quote
 * mapper. The instrument, cache, timestamp and poll job are mutable fields shared by all these
 * paths.
 */
package inv.feature.instrument.data.impl.domain

import android.os.SystemClock
import instrument.InstrumentRef
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger2
import app.analytics11.InstrumentRepository
import app.analytics11.ItemSource
import app.instrument4.InstrumentMarketData
import app.instrument4.InstrumentStatisticsData
import instrument.quote.QuoteMapper

class MarketDataInteractorImpl(
    private val repository: InstrumentRepository,
    scope: GlobalScope,
    private val mapper: QuoteMapper,
) : ItemSource {
    private val scope: CoroutineScope = scope
    private var instrument: InstrumentRef? = null
    private var cachedMarketData: InstrumentMarketData? = null
    private var lastUpdateTime = 0L
    private var updateJob: Job? = null

    /**
     * Replay of 1 hands a new collector the latest result at once; the extra slot with DROP_OLDEST
     * lets emit proceed without suspending, dropping older results a slow collector has not taken.
     */
    private val marketDataFlow: MutableSharedFlow<Result<InstrumentMarketData>> = MutableSharedFlow(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    // Polls market data while the shared flow has subscribers and resets the state once none are left.
    private val subscriptionJob = marketDataFlow
        .subscriptionCount
        .map { it > 0 }
        .distinctUntilChanged()
        .onEach { hasSubscribers ->
            if (hasSubscribers) {
                // distinctUntilChanged means this runs only when the count goes from zero to
                // positive, not for every extra collector.
                updateJob = scope.launch {
                    updateMarketData()
                    while (true) {
                        delay(10_000L)
                        updateMarketData()
                    }
                }
            } else {
                updateJob?.cancel()
                updateJob = null
                // With no instrument, updateMarketData returns without fetching until sharedEvents
                // or loadItem sets one.
                instrument = null
                cachedMarketData = null
            }
        }
        .launchIn(scope)

    override suspend fun watchItemsState(
        item: InstrumentRef,
        historyState: Boolean,
    ): Flow<InstrumentStatisticsData> = sharedEvents(item)
        .map { it.getOrThrow() }
        .map { mapper.mapQuote(it, historyState) }

    override suspend fun loadItem(item: InstrumentRef): InstrumentMarketData? {
        // Switching to another instrument restarts the poll and drops its cache, so data for the
        // previous instrument is never returned.
        if (instrument != item) {
            updateJob?.cancel()
            updateJob = null
            instrument = null
            cachedMarketData = null
            // Clears the replayed result so new collectors never receive the previous instrument's
            // data.
            marketDataFlow.resetReplayCache()
            instrument = item
            if (marketDataFlow.subscriptionCount.value > 0) updateJob = startPolling()
        }
        instrument = item
        // Refetches when nothing is cached or the cache is over 10 s old; e.g. last update at 5000
        // ms uptime and now 15001 gives 10001, so it fetches.
        if (cachedMarketData == null || SystemClock.uptimeMillis() - lastUpdateTime > 10_000L) {
            updateMarketData()
        }
        // Null when the fetch failed and nothing was cached yet.
        return cachedMarketData
    }

    override fun sharedEvents(item: InstrumentRef): MutableSharedFlow<Result<InstrumentMarketData>> {
        if (instrument != item) {
            updateJob?.cancel()
            updateJob = null
            instrument = null
            cachedMarketData = null
            marketDataFlow.resetReplayCache()
            instrument = item
            if (marketDataFlow.subscriptionCount.value > 0) updateJob = startPolling()
        }
        instrument = item
        return marketDataFlow
    }

    /**
     * Fetches immediately, then every 10 s; delay is where cancellation stops the loop.
     */
    private fun startPolling(): Job = scope.launch {
        updateMarketData()
        while (true) {
            delay(10_000L)
            updateMarketData()
        }
    }

    private suspend fun updateMarketData() {
        // Local copy keeps the instrument fixed across the suspending repository call.
        val instrument = instrument ?: return
        val result = try {
            // An empty result list makes first() throw, which becomes a failure result below.
            Result.success(repository.mapItems(listOf(instrument)).first())
        } catch (e: CancellationException) {
            // Rethrown so a cancelled poll stops instead of emitting the cancellation as a
            // failure.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.onFailure {
            Logger2.root.errorWithThrowable(it, "Ошибка при получении маркет даты")
        }
        result.onSuccess {
            cachedMarketData = it
            lastUpdateTime = SystemClock.uptimeMillis()
        }
        marketDataFlow.emit(result)
    }
}
