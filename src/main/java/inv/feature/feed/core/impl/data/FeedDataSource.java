/*
 * Suspending source for feed data, loading instruments for a list of IDs and loading issuer and
 * sector settings, each through a Kotlin continuation.
 */
package inv.feature.feed.core.impl.data;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface FeedDataSource {
    Object loadItemsByIds(List<String> list, Continuation<? super List<InstrumentStaticAndMarketQuery.Instrument2>> continuation);

    Object loadSettings(Continuation<? super InstrumentIssuerAndSectorQuery.Data> continuation);
}
