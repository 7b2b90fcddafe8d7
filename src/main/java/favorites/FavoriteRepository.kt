package favorites

import app.events.click.ClickEvent
import feed2.FeedFilter
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The feed's user actions (favorite and reaction clicks, passed on to the server and to every
 * subscriber of events) and the feed filters of the session.
 */
interface FavoriteRepository {
    val events: MutableSharedFlow<ClickEvent>

    suspend fun onFavoriteClick(event: ClickEvent.FavoriteClick)

    suspend fun onReactionClick(event: ClickEvent.ReactionClick)

    fun resetFilters()

    fun getFilters(): Set<FeedFilter>

    fun isFiltersEnabled(): Boolean

    fun saveFilters(filters: Set<FeedFilter>, filtersEnabled: Boolean)
}
