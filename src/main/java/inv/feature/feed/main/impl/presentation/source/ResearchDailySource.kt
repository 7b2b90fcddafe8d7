/*
 * Loads a page of daily research items and converts each one, keeping the view state paired with
 * its source analytic and dropping items the converter maps to null. Each pair becomes a feed
 * entry that carries the id and type from the analytic's metadata and the remembered top-daily
 * list. On the offset-0 page the top list is refreshed to at most four states. On that page the
 * newest entry may also be replaced by a pinned copy when its type's release window in Moscow time
 * is current. Later pages reuse the stored list.
 */
package inv.feature.feed.main.impl.presentation.source

import app.feed.FeedIndexedResearchDaily
import app.feed.FeedItem
import app.research.repository.ResearchItemsDataSource
import app.research4.ResearchDailyKey
import inv.feature.infoservice.research.api.model.presentation.ResearchDailyViewState
import java.time.ZonedDateTime
import page.Page
import page.PagingSource
import publication.PublicationAnalytic
import research.daily.DailyResearchConverter
import util.time.TimeZones

internal class ResearchDailySource(
    private val api: ResearchItemsDataSource,
    private val converter: DailyResearchConverter,
) : PagingSource<ResearchDailyKey, FeedIndexedResearchDaily> {

    /**
     * Empty until an offset-0 load runs; later pages share what that load stored.
     */
    private var topDailyStates: List<ResearchDailyViewState> = emptyList()

    override suspend fun load(key: ResearchDailyKey): Page<ResearchDailyKey, FeedIndexedResearchDaily> {
        // Read once, so every window check in this call uses the same moment.
        val msk = ZonedDateTime.now(TimeZones.MOSCOW_ZONE)
        val map = api
            .loadItems(
                key.limit,
                key.offset,
                true,
            )
            .getOrThrow()
            .mapNotNull {
                // Keeping the analytic next to its view state lets its metadata id and type
                // survive conversion.
                converter.convert(it)?.to(it)
            }
        if (key.offset == 0) {
            topDailyStates = map.take(4).map(Pair<ResearchDailyViewState, PublicationAnalytic>::first)
        }
        // As in the comments source, the offset advances by the limit even if converted items were
        // dropped.
        return Page(
            nextKey = ResearchDailyKey(
                key.limit,
                key.offset + key.limit,
            ),
            data = map
                .mapTo(mutableListOf()) { (model, metadata) ->
                    FeedIndexedResearchDaily(
                        index = FeedItem(publishedAt = model.publishedAt, pinned = false),
                        daily = model,
                        topDailyStates,
                        id = metadata.metadata.id,
                        type = metadata.metadata.type,
                    )
                }
                .apply {
                    // Only the first entry of an offset-0 page is considered; an empty page or a
                    // later page is left unchanged.
                    firstOrNull()
                        ?.takeIf { key.offset == 0 }
                        ?.let { newest ->
                            val localDate = newest.daily.publishedAt!!.withZoneSameInstant(msk.zone)
                            // The newest daily is pinned only while its release window is current.
                            val isActive = when (newest.type) {
                                "retail_daily" ->
                                    msk.toLocalDate() == localDate.toLocalDate() && msk.hour in 10 until 14
                                "retail_daily_pm" ->
                                    msk.toLocalDate() == localDate.toLocalDate() && msk.hour in 14 until 18
                                "retail_daily_final" ->
                                    (msk.toLocalDate() == localDate.toLocalDate() && msk.hour >= 18) ||
                                        (msk.minusDays(1).toLocalDate() == localDate.toLocalDate() && msk.hour < 10)
                                else -> false
                            }
                            // The replacement copies the publication time, daily, id and type,
                            // passes the newest entry's newestPack as the third argument, and sets
                            // pinned to true.
                            if (isActive) {
                                set(
                                    index = 0,
                                    element = FeedIndexedResearchDaily(
                                        index = FeedItem(
                                            publishedAt = newest.index.publishedAt,
                                            pinned = true,
                                        ),
                                        daily = newest.daily,
                                        newest.newestPack,
                                        id = newest.id,
                                        type = newest.type,
                                    )
                                )
                            }
                        }
                },
        )
    }
}
