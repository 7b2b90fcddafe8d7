/*
 * Routes each feed request to one of two sources, chosen by an ExpandableState. When isCollapsed()
 * is true, the call goes to the local source, which is built as an EmptyFeedDataSource. Otherwise
 * it goes to the remote FeedGqlServiceImpl.
 */
package feed.data;

import app.portfolio.toggle.ExpandableState;

import inv.feature.feed.core.impl.data.FeedDataSource;
import inv.feature.feed.core.impl.data.FeedGqlServiceImpl;
import inv.feature.feed.core.impl.data.InstrumentIssuerAndSectorQuery;
import inv.feature.feed.core.impl.data.InstrumentStaticAndMarketQuery;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class FeedDataSwitch implements FeedDataSource {

    public final ExpandableState flags;
    public final FeedDataSource remoteSource;
    public final FeedDataSource localSource;

    public FeedDataSwitch(ExpandableState flags, FeedGqlServiceImpl remoteSource, EmptyFeedDataSource localSource) {
        this.flags = flags;
        this.remoteSource = remoteSource;
        this.localSource = localSource;
    }

    @Override
    public final Object loadItemsByIds(List<String> receiver, Continuation<? super List<InstrumentStaticAndMarketQuery.Instrument2>> continuation) {
        // The state is read again on every call, so a change takes effect with the next request.
        // The continuation is passed through, and the chosen source's return value is returned
        // unchanged.
        return flags.isCollapsed()
                ? localSource.loadItemsByIds(receiver, continuation)
                : remoteSource.loadItemsByIds(receiver, continuation);
    }

    @Override
    public final Object loadSettings(Continuation<? super InstrumentIssuerAndSectorQuery.Data> continuation) {
        return flags.isCollapsed()
                ? localSource.loadSettings(continuation)
                : remoteSource.loadSettings(continuation);
    }
}
