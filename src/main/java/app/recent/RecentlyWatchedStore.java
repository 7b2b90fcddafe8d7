/*
 * Store for recently watched items and recent queries. The save methods take a Continuation, which
 * is the shape of Kotlin suspend functions seen from Java.
 */
package app.recent;

import inv.feature.market.search.api.domain.model.RecentlyWatched;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface RecentlyWatchedStore {
    public Object saveRecentlyWatched(RecentlyWatched item, Continuation<? super Unit> continuation);

    public Object saveRecentQuery(String id, Continuation<? super Unit> continuation);

    public List getWatched();

    public List getRecent();
}
