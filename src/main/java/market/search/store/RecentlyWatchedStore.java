/*
 * Declares the store behind market search history: saved query strings, recently watched
 * instruments, price refreshes for a query's results, and a search flow that pairs a query with
 * instrument references. Six of the eight methods follow the Kotlin suspend calling convention,
 * with a Continuation last and an Object result. updates() exposes a shared flow of SearchResult
 * values.
 */
package market.search.store;

import instrument.InstrumentId;

import inv.feature.market.search.api.domain.model.SearchResult;

import inv.feature.market.search.api.domain.model.RecentlyWatched;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

public interface RecentlyWatchedStore {
    Object clearAll(Continuation<? super Unit> continuation);

    Flow<kotlin.Pair<String, List<instrument.InstrumentRef>>> search(String query);

    Object getQueries(Continuation<? super List<String>> continuation);

    Object getRecentlyWatched(Continuation<? super List<RecentlyWatched>> continuation);

    Object updateSearchResultPrices(String query, Continuation<? super Unit> continuation);

    Object saveQuery(String query, Continuation<? super Unit> continuation);

    Object saveRecentlyWatched(InstrumentId instrumentId, Continuation<? super Unit> continuation);

    /**
     * The flow is returned as mutable, so callers can emit into it as well as collect from it.
     */
    MutableSharedFlow<SearchResult> updates();
}
