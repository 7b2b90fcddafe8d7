/*
 * Declares suspending feed lookups that resolve to a CompositeResponse: a paged feed filtered by a
 * list, by one filter and a time range, since a moment, or by category, plus one publication, the
 * main feed and favorites. fetchToken resolves to a String instead. Each method takes a Kotlin
 * Continuation and returns Object, so a call either yields its result directly or suspends and
 * resumes through that continuation.
 */
package data.feed.composite;

import inv.feature.feed.composite.api.composite.model.FavoritePublicationsPagination;
import inv.feature.feed.composite.api.composite.model.FeedPagination;
import inv.feature.feed.composite.api.composite.model.RequestFilter;
import inv.feature.feed.composite.api.composite.model.screen.TimeRange;
import inv.library.composite.model.CompositeResponse;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

public interface CompositeRepository {

    /**
     * Takes a whole list of filters, whereas getFeed narrows by a single filter plus a TimeRange.
     */
    public Object getFeedFiltered(FeedPagination feedPagination, ArrayList<RequestFilter> arrayList, Continuation<? super CompositeResponse> continuation);

    public Object getFeed(FeedPagination feedPagination, RequestFilter requestFilter, TimeRange timeRange, Continuation<? super CompositeResponse> continuation);

    public Object getFeedSince(FeedPagination feedPagination, long time, Continuation<? super CompositeResponse> continuation);

    /**
     * Fetches a single publication by its string key, with no pagination.
     */
    public Object getPublication(String str, Continuation<? super CompositeResponse> continuation);

    public Object getFeedByCategory(FeedPagination feedPagination, String str, Continuation<? super CompositeResponse> continuation);

    public Object getMainFeed(Continuation<? super CompositeResponse> continuation);

    public Object getFavorites(FavoritePublicationsPagination favoritePublicationsPagination, Continuation<? super CompositeResponse> continuation);

    public Object fetchToken(String str, Continuation<? super String> continuation);
}
