/*
 * Acts as the feed's favorite repository: click handlers first publish each favorite or reaction
 * event on a shared flow, then forward it to the remote storage and swallow any error except
 * coroutine cancellation. Filter state is split in two: the filter set lives in a timed cache
 * created for the account, while the enabled flag is a plain field held only by this instance.
 * saveFilters writes both, and the getters read them back independently.
 */
package inv.feature.feed.composite.impl.domain

import account.AccountApi
import app.cache.TimedCache
import app.cachefactory.ListHashHelper
import app.events.click.ClickEvent
import app.events.click.ClickEvent.FavoriteClick
import app.events.click.ClickEvent.ReactionClick
import feed2.FeedFilter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import api.RemoteService as FilterStorage
import useractions.FavoriteRepository

internal class UserActionInteractorImpl(
    private val filterStorage: FilterStorage,
    accountApi: AccountApi,
) : FavoriteRepository {

    /**
     * getFilters casts the untyped entry back to a filter set, so only sets of FeedFilter should
     * be stored under FILTERS_KEY.
     */
    private val filtersCache: TimedCache<Any> = ListHashHelper.createCache(accountApi, FILTERS_CACHE)
    private var filtersEnabled: Boolean = false

    /**
     * With no replay or extra buffer, emit suspends until current subscribers take the event and
     * drops it when none are collecting.
     */
    private val mutableEvents = MutableSharedFlow<ClickEvent>()
    override val events: MutableSharedFlow<ClickEvent> = mutableEvents

    override suspend fun onFavoriteClick(event: FavoriteClick) {
        mutableEvents.emit(event)

        // Storage errors are ignored, cancellation is passed on
        try {
            when (event.newValue) {
                // Any newValue other than true takes the move branch.
                true -> filterStorage.delete(event.publicationId)
                else -> filterStorage.move(event.publicationId)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
        }
    }

    override suspend fun onReactionClick(event: ReactionClick) {
        mutableEvents.emit(event)

        // Storage errors are ignored, cancellation is passed on
        try {
            when (event.newValue) {
                true -> filterStorage.save(event.publicationId, event.reactionType)
                else -> filterStorage.load(event.publicationId)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
        }
    }

    /**
     * Clears only the enabled flag; the cached filter set stays, so getFilters still returns it
     * afterwards.
     */
    override fun resetFilters() {
        filtersEnabled = false
    }

    override fun getFilters(): Set<FeedFilter> {
        // A missing cache entry comes back as null and becomes an empty set.
        return (filtersCache.getValue(Set::class.java, FILTERS_KEY) as Set<FeedFilter>?)
            .orEmpty()
    }

    override fun isFiltersEnabled(): Boolean {
        return filtersEnabled
    }

    override fun saveFilters(
        filters: Set<FeedFilter>,
        filtersEnabled: Boolean,
    ) {
        filtersCache.put(FILTERS_KEY, filters)
        this.filtersEnabled = filtersEnabled
    }

    private companion object {

        private const val FILTERS_CACHE = "FEED_COMPOSITE_FILTERS_CACHE"
        /**
         * Resolves to "FEED_COMPOSITE_FILTERS_CACHE_KEY".
         */
        private const val FILTERS_KEY = "$FILTERS_CACHE" + "_KEY"
    }
}
