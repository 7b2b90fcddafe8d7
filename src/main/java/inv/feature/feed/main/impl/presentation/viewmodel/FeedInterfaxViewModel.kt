/*
 * Loads one feed article by id and publishes three separate load states: the article detail,
 * product cells for the article's instruments, and a short list of related articles. loadData runs
 * everything in one coroutine. It fetches and formats the article, then waits for loadInstruments,
 * then picks related articles by sector or by topic. Each state moves from Loading to either a
 * value or a Failure. A failed article fetch ends the whole chain, while a failed instrument load
 * still lets related articles load.
 */
package inv.feature.feed.main.impl.presentation.viewmodel

import android.text.SpannedString
import androidx.lifecycle.ViewModel
import dateformat.DateFormatter
import decimal.DecimalUtils
import app.display.DesignInstrumentId
import app.display.DisplayText
import feed.FeedEntryModel
import feed.FeedEvent
import inv.coreui.cell.RequklerProductCell
import inv.coreui.view.Image
import inv.design.components.cell.InstrumentType
import inv.design.components.icons.BadgeType
import app.feed.FeedInterfaxEvent
import java.math.RoundingMode
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Currency
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger2
import feed.models.FeedSector
import feed.models.FeedTopic
import feed.models.MainEvent
import app.feed.presentation.QuoteRowMapper
import feed.repository.FeedRepository
import feed.repository.FilterRepository
import app.result2.LoadResult
import androidx.lifecycle.viewModelScope
import flows.emitState
import unnamed.CommonUtils2

internal class FeedInterfaxViewModel(
    private val feedRepository: FeedRepository,
    private val instrumentRepository: FilterRepository,
    private val timeFormatter: DateFormatter,
    private val imageMapper: QuoteRowMapper
) : ViewModel() {

    private val detailState: MutableStateFlow<LoadResult<FeedInterfaxEvent>> =
        CommonUtils2.createEmptyStateFlow()
    /**
     * The public flow is the same MutableStateFlow object as the private one, so anything written
     * through either name reaches every collector.
     */
    val detailFlow: MutableStateFlow<LoadResult<FeedInterfaxEvent>> = detailState

    private val instrumentsState: MutableStateFlow<LoadResult<List<RequklerProductCell.ProductCellVO>>> =
        CommonUtils2.createEmptyStateFlow()
    val instrumentsFlow: MutableStateFlow<LoadResult<List<RequklerProductCell.ProductCellVO>>> =
        instrumentsState

    private val eventsState: MutableStateFlow<LoadResult<List<FeedEntryModel>>> =
        CommonUtils2.createEmptyStateFlow()
    val eventsFlow: MutableStateFlow<LoadResult<List<FeedEntryModel>>> =
        eventsState

    fun loadData(id: Long) {
        viewModelScope.launch {
            // Loading is published before the fetch, so the screen shows progress even when
            // getArticle throws.
            detailState.value = LoadResult(LoadResult.Loading)
            val event = try {
                feedRepository.getArticle(id)
            } catch (t: Throwable) {
                Logger2.root.debugWithThrowable(t, null)
                emitState(LoadResult.Failure(t), detailState)
                // Returning from launch skips the instrument and related-article loads, so their
                // states stay as they were.
                return@launch
            }
            val dateTime = timeFormatter.formatLong(event.time)
            val result = FeedInterfaxEvent(
                dateTime,
                title = event.title,
                content = event.content,
                sectors = event.sectors,
                event.instrumentIsin,
                isComment = event.isComment
            )
            detailState.value = LoadResult(result)
            // This suspends until the instrument step finishes, so related articles start loading
            // only after instruments have succeeded or failed.
            loadInstruments(event)
            // The cutoff is 60 days before now and is passed to fetchFeed as its `to` bound.
            val weekAgo = Instant.now().minus(60, ChronoUnit.DAYS)
            // Sectors take priority over topics, and at most three ids are sent. For example, an
            // article with five sectors and two topics queries its first three sectors and no
            // topics.
            when {
                event.sectors.isNotEmpty() -> loadEvents(
                    event,
                    weekAgo,
                    event.sectors.take(3),
                    emptyList()
                )
                event.topics.isNotEmpty() -> loadEvents(
                    event,
                    weekAgo,
                    emptyList(),
                    event.topics.take(3)
                )
                else -> {
                    // With neither sectors nor topics, no request is made and an empty successful
                    // list is published.
                    eventsState.value = LoadResult(emptyList<FeedEntryModel>())
                }
            }
        }
    }

    private suspend fun loadInstruments(
        event: MainEvent
    ) {
        instrumentsState.value = LoadResult(LoadResult.Loading)
        val instruments = try {
            // The result of saveFilters for the article's ISIN is mapped below as the list of
            // instruments.
            instrumentRepository.saveFilters(event.instrumentIsin)
        } catch (t: Throwable) {
            Logger2.root.debugWithThrowable(t, null)
            emitState(LoadResult.Failure(t), instrumentsState)
            return
        }
        val cellVOs = instruments.map { instrument ->
            val marketData = instrument.marketData
            // First non-zero of last price and price change, otherwise the close price
            val lastPrice = marketData.run {
                // For example, if lastPrice is zero and priceChange is 1.5, the cell uses 1.5.
                when {
                    !DecimalUtils.isNullOrZero(lastPrice) -> lastPrice
                    !DecimalUtils.isNullOrZero(priceChange) -> priceChange
                    !DecimalUtils.isNullOrZero(offer) -> closePrice
                    else -> closePrice
                }
            }
            val closePrice = marketData.closePrice
            val currency = marketData.currency
            // Price and income are shown only when the chosen price and close price are both
            // non-zero and a currency is present.
            val hasIncome = !DecimalUtils.isNullOrZero(lastPrice)
                    && !DecimalUtils.isNullOrZero(closePrice)
                    && currency != null
            val price = if (hasIncome) "$lastPrice ${Currency.getInstance(currency).symbol}" else ""
            val income = when {
                hasIncome -> {
                    // For example, a chosen price of 110 and a close of 100 give an income of 10.
                    // The percent is 10 times DecimalUtils.percent divided by 100, rounded
                    // HALF_EVEN to the scale of that product.
                    val income = lastPrice!!.subtract(closePrice)
                    DisplayText.IncomeText(
                        currencyType = Currency.getInstance(currency),
                        priceValue = income,
                        diffPercent = income
                            .multiply(DecimalUtils.percent)
                            .divide(closePrice, RoundingMode.HALF_EVEN)
                    )
                }
                else -> null
            }
            val ticker = instrument.ticker
            val classCode = instrument.classCode
            // isNoData mirrors the missing income, isInfoVisible hides the empty price, and the
            // logo URL is resolved through the mapper only when a small logo URL exists.
            RequklerProductCell.ProductCellVO(
                instrumentId = DesignInstrumentId(classCode, ticker),
                instrumentType = InstrumentType.STOCK,
                title = instrument.basicName,
                titleContentDescription = instrument.basicName,
                subtitle = ticker,
                subtitleContentDescription = ticker,
                logo = Image.ImageUrl(instrument.logoUrlSmall?.let(imageMapper.pathResolver::resolve)),
                info = price,
                infoContentDescription = price,
                isActive = true,
                isNoData = !hasIncome,
                isSubtitleVisible = true,
                isInfoVisible = price != "",
                additionalInfo = income,
                badgeType = BadgeType.DEFAULT,
                instrumentIsin = instrument.isin
            )
        }
        instrumentsState.value = LoadResult(cellVOs)
    }

    private suspend fun loadEvents(
        loadedEvent: MainEvent,
        duration: Instant,
        sectors: List<FeedSector>,
        topics: List<FeedTopic>
    ) {
        eventsState.value = LoadResult(LoadResult.Loading)
        val events = try {
            // Up to seven articles are requested, excluding the one being shown, and only five are
            // kept below.
            feedRepository.fetchFeed(
                limit = 7,
                from = null,
                to = duration,
                exclude = listOf(loadedEvent.id),
                sectorIds = sectors.map { it.id },
                topicIds = topics.map { it.id }
            )
        } catch (c: Throwable) {
            Logger2.root.debugWithThrowable(c, null)
            emitState(LoadResult.Failure(c), eventsState)
            return
        }
        // take(5) also handles shorter results, so zero to five entries are mapped without
        // padding.
        val mapped = events.take(5).map {
            FeedEntryModel(
                FeedEvent.ArticleEvent(it.id),
                SpannedString(timeFormatter.formatRelative(it.time)),
                it.title,
                marketData = listOf(),
                sectors = it.sectors,
                isComment = it.isComment,
                "Interfax",
                "CommonArticle",
                null,
                null,
                null
            )
        }
        // A success replaces the Loading value published at the start of this method.
        eventsState.value = LoadResult(mapped)
    }
}
