/*
 * Builds the daily review section once, when the delegate is attached. The adapter is created with
 * the delegate and plugged into the history container when that container is a SingleCellGroup.
 * onAttachDelegate maps every review into a DailyReviewVO with a display time, wraps them all in
 * one DailyReviewCell and records a show event. It then releases await() whether or not anything
 * was shown, so the host never waits on an empty or unavailable section.
 */
package inv.feature.market.main.composite.presentation.sections.dailyreview

import app.cells.HeaderedItemList
import app.cms.DailyReviewVO
import app.composite.awaiting.AwaitableDelegate as CompositeSection
import inv.requkler.cell.CellContainer as HistoryBase
import app.cells.SingleCellGroup
import app.marketanalytics.MarketAnalytics
import app.portfolios.ReadyPortfoliosChecker
import app.listeners.CellActionDispatcher
import inv.feature.market.main.composite.data.model.section.DailyReviewSection
import inv.feature.market.main.composite.di.MarketMainCompositeFeatureImpl
import inv.feature.market.main.composite.presentation.cell.dailyreview.DailyReviewCell
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import scope.injectUnsafe
import inv.library.composite.util.WaitableImpl
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import app.datetime.isToday

internal class DailyReviewFragmentDelegate(
    host: CompositeHost,
    history: HistoryBase,
    private val section: DailyReviewSection.Data,
) : CompositeFragmentDelegate(host), CompositeSection {

    /**
     * Signalled at the end of onAttachDelegate; await() suspends until then.
     */
    private val waitable = WaitableImpl()
    override val dependencies: List<MarketMainCompositeFeatureImpl> = listOf(MarketMainCompositeFeatureImpl)

    internal val tracker: MarketAnalytics by injectUnsafe()
    private val settings: ReadyPortfoliosChecker by injectUnsafe()
    /**
     * Built during construction, so it is attached to the container before onAttachDelegate fills
     * it. A container that is not a SingleCellGroup gets no cell.
     */
    private val adapter = HeaderedItemList().also { adapter ->
        (history as? SingleCellGroup)?.setCell(adapter)
        adapter.refreshVisibility()
        // CellActionDispatcher.bind(adapter) { this.host.fragment }: waits until app.listeners.CellActionDispatcher has a kind for the market host
    }

    override suspend fun await() = waitable.await()

    override fun onAttachDelegate() {
        // Both an empty review list and an unavailable checker skip the cell and the show event,
        // but still fall through to the signal below.
        if (section.dailyReviews.isNotEmpty() && settings.isAvailable()) {
            adapter.update(
                DailyReviewCell(
                    section.dailyReviews.map {
                        val title = it.label
                        val body = it.title
                        DailyReviewVO(
                            title,
                            title,
                            if (settings.isRawLabel()) it.publicationDate else runCatching {
                                val datetime = LocalDateTime.parse(
                                    it.publicationDate,
                                    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                                )
                                // A time from today at 14:05 shows as "14:05". An older one shows
                                // as day.month.year followed by the time.
                                if (datetime.isToday()) {
                                    datetime.format(DateTimeFormatter.ofPattern("HH:mm"))
                                } else {
                                    datetime.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"))
                                }
                            }.getOrElse { _ ->
                                it.publicationDate
                            },
                            body,
                            deeplink = it.deeplink,
                        )
                    },
                    settings.isRawLabel(),
                ),
                true,
            )
            tracker.trackNewsfeedShow()
        }
        // Runs on every attach, so await() is released even when the guard above skipped the
        // content.
        waitable.signal()
    }
}
