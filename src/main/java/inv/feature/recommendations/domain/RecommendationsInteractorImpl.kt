/*
 * Decides whether a selection list counts as new by comparing an update date with a per-id cache
 * entry that holds the last update date and a viewed flag. resolveUpdatedDate reads the entry and
 * routes to two helpers, which store a fresh unviewed entry when the date is recent and newer.
 * updateRecommendationCacheEntity later rewrites only the viewed flag. The other two methods
 * return repository lists.
 */
package inv.feature.recommendations.domain

import app.coroutines.DispatcherProvider
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelList
import inv.feature.infoservice.sollevel.api.domain.model.SelectionListCacheEntity
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.flowOn
import app.analytics9.AnalyticsLogger
import recommendations.RecommendationsInteractor
import app.analytics.selection2.SolleVelRepository
import app.selection.SolleVelItem
import app.portfolio.toggle.ExpandableState

// Number of days a selection stays visible after its update date
private const val NEW_BADGE_DAYS_THRESHOLD = 7L

class RecommendationsInteractorImpl(
    private val recommendationRepository: SolleVelRepository,
    private val dispatchers: DispatcherProvider,
    private val logger: AnalyticsLogger,
    private val connectivity: ExpandableState,
) : RecommendationsInteractor {

    override suspend fun resolveUpdatedDate(
        id: String,
        date: ZonedDateTime?
    ): Boolean {
        // Entry for this id, or null. now is captured once so that every check measures against
        // the same instant.
        val cacheEntity = recommendationRepository.deleteSelectionList(id)
        val now = ZonedDateTime.now()
        return when {
            // Both values null gives false. An entry without a date is visible while its updatedAt
            // is under seven whole days old and unviewed; for example, 6 days old and unviewed
            // gives true.
            date == null || cacheEntity == null -> {
                when {
                    cacheEntity == null && date != null -> {
                        isVisibleWithNewDate(id, now, date)
                    }

                    cacheEntity != null && date == null -> {
                        ChronoUnit.DAYS.between(cacheEntity.updatedAt, now) < NEW_BADGE_DAYS_THRESHOLD &&
                            !cacheEntity.isViewed
                    }

                    else -> {
                        false
                    }
                }
            }

            else -> {
                isVisibleWithCacheAndNewDate(id, now, date, cacheEntity)
            }
        }
    }

    suspend fun isVisibleWithCacheAndNewDate(
        id: String,
        now: ZonedDateTime,
        date: ZonedDateTime,
        cacheEntity: SelectionListCacheEntity
    ): Boolean {
        // A date 7 or more days old, or one not after the cached updatedAt, leaves the entry
        // untouched and returns !isViewed. Otherwise a fresh unviewed entry replaces the old one;
        // for example, cache 5 days ago and date 2 days ago gives true and resets isViewed.
        return when {
            (ChronoUnit.DAYS.between(
                date,
                now
            ) >= NEW_BADGE_DAYS_THRESHOLD) || (date.compareTo(cacheEntity.updatedAt) <= 0) -> {
                !cacheEntity.isViewed
            }

            else -> {
                recommendationRepository.cacheSelectionList(
                    id,
                    SelectionListCacheEntity(date, false)
                )
                true
            }
        }
    }

    suspend fun isVisibleWithNewDate(
        id: String,
        now: ZonedDateTime,
        date: ZonedDateTime
    ): Boolean {
        return when {
            // DAYS.between counts whole days, so a date 6 days 23 hours ago counts as 6 and is
            // stored. A future date gives a negative count and also passes.
            ChronoUnit.DAYS.between(date, now) < NEW_BADGE_DAYS_THRESHOLD -> {
                recommendationRepository.cacheSelectionList(
                    id,
                    SelectionListCacheEntity(date, false)
                )
                true
            }

            else -> {
                false
            }
        }
    }

    override suspend fun updateRecommendationCacheEntity(id: String, isViewed: Boolean) {
        // Keeps updatedAt and swaps only the flag, so with no entry nothing is written.
        val cacheEntity = recommendationRepository.deleteSelectionList(id)
        return when {
            cacheEntity != null -> {
                recommendationRepository.cacheSelectionList(
                    id,
                    SelectionListCacheEntity(cacheEntity.updatedAt, isViewed)
                )
            }

            else -> {
                // no-op
            }
        }
    }

    override suspend fun getRecommendations(): List<SolleVelItem> {
        var selectionItems: List<SolleVelItem> = emptyList()
        // collect suspends until the flow completes, and each successful emission overwrites
        // selectionItems. Failures are skipped, so the result is the last success or an empty
        // list.
        recommendationRepository.observeSelectionLists(null)
            .flowOn(dispatchers.getDefaultDispatcher())
            .collect { result ->
                when {
                    result.isSuccess -> {
                        selectionItems = result.getOrThrow()
                    }
                }
            }
        return selectionItems
    }

    override suspend fun getAnalyticSelections(): List<SolleVelList> {
        return when {
            // When this is true, the repository is never queried.
            connectivity.isExpanded() -> {
                emptyList()
            }

            else -> {
                recommendationRepository.getAllSelectionLists()
                    .getOrElse {
                        // A failure is logged by its message and becomes an empty list.
                        logger.logError(it.message)
                        emptyList()
                    }
            }
        }
    }
}
