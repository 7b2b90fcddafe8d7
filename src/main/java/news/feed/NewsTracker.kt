package news.feed

import app.calsalin.CompositeScreenInfo
import app.calsalin.FeedPresenter
import inv.feature.feed.analytics.api.ScreenType
import inv.feature.feed.composite.api.analytics.CompositeAnalyticsTracker
import inv.library.composite.model.CompositeResponse
import inv.netcore.domain.interactor.ConnectionInteractor

/**
 * Analytics of the instrument's composite news feed, a feed filtered by the instrument: each load
 * step reports as the other composite feeds do.
 */
class NewsTracker(
    compositeAnalyticsTracker: CompositeAnalyticsTracker,
    connectionInteractor: ConnectionInteractor,
) : FeedPresenter(compositeAnalyticsTracker, connectionInteractor) {

    /** The instrument whose news the feed shows; reported as the screen's instrument. */
    var instrumentIsin: String? = null

    override fun createScreenInfo(): CompositeScreenInfo =
        CompositeScreenInfo(uuidHash, ScreenType.FILTER_FEED, publicationInstruments = listOfNotNull(instrumentIsin))

    /** The first page arrived: the screen is entered with its sections. */
    fun trackInitialLoad(response: CompositeResponse) = onResponse(response)

    /** The first page failed. */
    fun trackInitialLoadError() = reportConnectionError()

    /** A pull to refresh brought the first page again. */
    fun trackRefresh(response: CompositeResponse) = trackScreenOpen(response)

    /** A pull to refresh failed; the sections shown stay. */
    fun trackRefreshEnd() = reportConnectionCacheError()

    /** A further page arrived: its publications are counted on. */
    fun trackPageLoad(response: CompositeResponse) = indexPublications(response)

    /** A further page failed. */
    fun trackPageLoadError() = reportCacheError()
}
