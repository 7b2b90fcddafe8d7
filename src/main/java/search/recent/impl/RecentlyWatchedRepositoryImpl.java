/*
 * Serves recent search queries and recently watched items by delegating to a RecentlyWatchedStore.
 * The two add methods are suspending calls that pass their continuation to the store. The two get
 * methods return the store's value directly without using their continuation.
 */
package search.recent.impl;

import inv.feature.market.search.api.domain.model.RecentlyWatched;

import java.util.List;

import app.recent.RecentlyWatchedStore;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import search.recent.RecentlyWatchedRepository;

public final class RecentlyWatchedRepositoryImpl implements RecentlyWatchedRepository {
    public final RecentlyWatchedStore dataSource;

    public RecentlyWatchedRepositoryImpl(RecentlyWatchedStore dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final Object addSearchQuery(String str, Continuation<? super Unit> continuation) {
        Object deleteById = dataSource.saveRecentQuery(str, continuation);
        // When the store suspends, the COROUTINE_SUSPENDED marker is passed up so the caller
        // resumes later. Otherwise the save has finished and Unit is the result.
        if (deleteById == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return deleteById;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object getQueries(Continuation<? super List<String>> continuation) {
        // The continuation is not passed on, so this call never suspends and returns whatever
        // getWatched gives.
        return dataSource.getWatched();
    }

    @Override
    public final Object addRecentlyWatched(RecentlyWatched recentlyWatched, Continuation<? super Unit> continuation) {
        Object insert = dataSource.saveRecentlyWatched(recentlyWatched, continuation);
        if (insert == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return insert;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object getRecentlyWatched(Continuation<? super List<RecentlyWatched>> continuation) {
        return dataSource.getRecent();
    }
}
