/*
 * Feed data source that answers at once with empty results, never suspending and ignoring both the
 * requested ids and the continuation.
 */
package feed.data;

import inv.feature.feed.core.impl.data.FeedDataSource;
import inv.feature.feed.core.impl.data.InstrumentIssuerAndSectorQuery;
import inv.feature.feed.core.impl.data.InstrumentStaticAndMarketQuery;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

public final class EmptyFeedDataSource implements FeedDataSource {

    @Override
    public final Object loadItemsByIds(List<String> receiver, Continuation<? super List<InstrumentStaticAndMarketQuery.Instrument2>> continuation) {
        return CollectionsKt.emptyList();
    }

    @Override
    public final Object loadSettings(Continuation<? super InstrumentIssuerAndSectorQuery.Data> continuation) {
        // Settings are still a non-null Data object, holding an empty list and a Dictionaries2
        // over an empty list.
        return new InstrumentIssuerAndSectorQuery.Data(CollectionsKt.emptyList(), new InstrumentIssuerAndSectorQuery.Dictionaries2(CollectionsKt.emptyList()));
    }
}
