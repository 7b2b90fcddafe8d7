/*
 * Keeps one live market-data subscription for the most recently requested instrument and shares
 * its results with every caller. Callers of fetchItem, observeResults or observeItems first pass
 * through checkInstrumentChangeByAlive, which restarts the repository job when the instrument
 * changes or the job has stopped. The job wraps each update in a Result and pushes it into a
 * replaying shared flow, caching successes in marketData. When the last collector leaves, the init
 * block cancels the job and clears the cached instrument and data.
 */
package inv.feature.instrument.data.impl.domain

import app.analytics11.InstrumentRepository
import app.analytics11.ItemStore
import app.coroutines.DispatcherProvider
import app.instrument4.InstrumentMarketData
import app.instrument4.InstrumentStatisticsData
import instrumentref.InstrumentRef
import instrument.quote.QuoteMapper
import inv.util.flow.dematerialize
import inv.util.flow.materialize
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class InstrumentDynamicMarketDataInteractorImpl(
    private val dataSource: InstrumentRepository,
    private val dispatchers: DispatcherProvider,
    private val statisticsMapper: QuoteMapper,
) : ItemStore {
    /**
     * Replaced by subscribe and cancelled on an instrument switch or when collectors drop to zero.
     */
    private var marketDataJob: Job? = null

    private var instrument: InstrumentRef? = null
    private var marketData: InstrumentMarketData? = null
    /**
     * With replay 1 plus one extra slot and DROP_OLDEST, emit never suspends and tryEmit always
     * succeeds, while late collectors and first() still get the latest result at once.
     */
    private val marketDataResults = MutableSharedFlow<Result<InstrumentMarketData>>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val scope = CoroutineScope(ExceptionHandler())

    inner class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        // Turns an uncaught failure in the scope's coroutines into a failure Result that observers
        // receive.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            marketDataResults.tryEmit(Result.failure(exception))
        }
    }

    init {
        // Drop the subscription and cached state once nobody listens anymore
        marketDataResults.subscriptionCount.map { it > 0 }.distinctUntilChanged()
            .onEach {
                // The flag starts false because subscriptionCount begins at 0, so clearing also
                // runs once at startup, when there is nothing to clear.
                if (!it) {
                    marketDataJob?.cancel()
                    instrument = null
                    marketData = null
                }
            }
            .launchIn(scope)
    }

    private suspend fun updateMarketDataResult(result: Result<InstrumentMarketData>) {
        marketDataResults.emit(result)
        // Only successes are cached, so a failure keeps the last good value for
        // fetchItem.
        result.getOrNull()?.let { marketData = it }
    }

    override suspend fun observeItems(
        ref: InstrumentRef,
        isDaily: Boolean
    ): Flow<InstrumentStatisticsData> {
        // The flow is shared across refs, so it carries whichever instrument was requested most
        // recently.
        return observeResults(ref).dematerialize().map {
            statisticsMapper.mapQuote(it, isDaily)
        }
    }

    override suspend fun fetchItem(ref: InstrumentRef): InstrumentMarketData? {
        /// If data is in local cache (it may be the new one), use instantly
        if (!checkInstrumentChangeByAlive(ref)) marketData?.let { return it }

        // After a switch the replay cache is empty, so this suspends until the new job emits; a
        // failure becomes null, while cancellation is rethrown so the caller still stops.
        return try {
            marketDataResults.first().getOrThrow()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
    }

    override suspend fun observeResults(ref: InstrumentRef): Flow<Result<InstrumentMarketData>> {
        // The Boolean is ignored here; the call only makes sure a job runs for ref.
        checkInstrumentChangeByAlive(ref)
        return marketDataResults
    }

    /**
     * @return `true` if the search or acquisition of one instrument Id is replaced by another
     */
    private suspend fun checkInstrumentChangeByAlive(ref: InstrumentRef): Boolean {
        // For example, observing A then calling fetchItem(B) cancels A's job before clearing the
        // replay cache, so A cannot emit after the reset and B's callers never see A's value.
        if (instrument != ref) {
            marketDataJob?.cancel()
            marketDataResults.resetReplayCache()
            marketData = null
            instrument = ref
            subscribe()
            return true
        }
        // If for some reason the subscription has shut down
        if (marketDataJob?.isActive != true) subscribe()
        return false
    }

    fun subscribe() {
        // Stops a second job from collecting alongside a running one.
        if (marketDataJob?.isActive == true) return
        val instrument = instrument ?: return
        marketDataJob = scope.launch(dispatchers.ioDispatcher) {
            // Only one instrument is requested, so the first list item is its data.
            dataSource.watchItems(listOf(instrument)).map { it.first() }.materialize()
                .collectLatest { dataResult ->
                    updateMarketDataResult(dataResult)
                }
        }
    }
}
