/*
 * Serves every page load from one inner paging source, which prepareSource picks from the
 * configuration's type and origin. prepareSource must run before the first load, because
 * currentSource is a notNull delegate and reading it unset throws IllegalStateException. Each
 * inner source wraps the main-events, research-comments or research-daily sources in SingleSource,
 * TwoSource or TriSource, giving each its starting key and, when merging, a descending comparator.
 * Calling prepareSource again replaces the source used by later loads.
 */
package inv.feature.feed.main.impl.presentation.source

import app.feed.FeedItem
import app.research4.MainEventsKey
import app.research4.ResearchCommentsKey
import app.research4.ResearchDailyKey
import app.research4.ResearchDefaults
import inv.feature.feed.main.api.presentation.model.SourceType
import inv.feature.feed.main.api.presentation.model.SourceOrigin
import inv.feature.feed.main.api.presentation.model.SourceConfiguration
import inv.library.pagingsource.PagingError
import inv.library.pagingsource.SingleSource
import inv.library.pagingsource.TriSource
import inv.library.pagingsource.TwoSource
import kotlin.comparisons.compareValues
import kotlin.properties.Delegates
import page.ActualPageKey
import page.IndexedItem
import page.Page
import page.PagingSource
import inv.feature.feed.main.api.presentation.model.FeedType

internal class DelegationSource(
    private val mainEventsSource: MainEventsSource,
    private val researchCommentsSource: ResearchCommentsSource,
    private val researchDailySource: ResearchDailySource,
) : PagingSource<ActualPageKey, IndexedItem<FeedItem>> {

    private var currentSource: PagingSource<ActualPageKey, IndexedItem<FeedItem>> by Delegates.notNull()

    override suspend fun load(key: ActualPageKey): Page<ActualPageKey, IndexedItem<FeedItem>> = currentSource.load(key)

    fun prepareSource(configuration: SourceConfiguration) {
        // The when is an expression with no else branch, so a new SourceType or SourceOrigin value
        // will not compile until it gets a branch here.
        val indexedSource = when (configuration.type) {
            // Merges main events filtered by topicIds from ResearchDefaults.limits with research
            // comments; the handler rethrows the underlying cause only for a network error.
            SourceType.COMMENTS -> TwoSource(
                mainEventsSource,
                researchCommentsSource,
                MainEventsKey(topicIds = ResearchDefaults.limits),
                ResearchCommentsKey(10, 0),
                comparator = SourceIndexComparatorAlt(),
                { error, _ ->
                    if (error is PagingError.NetworkError) throw error.cause
                },
            )
            SourceType.ANY -> when (configuration.origin) {
                // Merges all three sources, with main events filtered by mark; no error handler is
                // passed.
                SourceOrigin.ANY -> TriSource<MainEventsKey, ResearchCommentsKey, ResearchDailyKey, IndexedItem<FeedItem>>(
                    mainEventsSource,
                    researchCommentsSource,
                    researchDailySource,
                    MainEventsKey(mark = ResearchDefaults.currencyCodes),
                    ResearchCommentsKey(10, 0),
                    ResearchDailyKey(10, 0),
                    comparator = IndexDescendingComparator(),
                )
                // Main events only, restricted to the ids of the configured sectors.
                SourceOrigin.INTERFAX -> SingleSource(
                    mainEventsSource,
                    MainEventsKey(
                        sectorIds = configuration.sectors.map { it.id },
                    ),
                )
                // Merges comments and daily research; the cause is rethrown only when the
                // collected errors include both a network error and an HTTP error.
                SourceOrigin.SIR -> TwoSource(
                    researchCommentsSource,
                    researchDailySource,
                    ResearchCommentsKey(10, 0),
                    ResearchDailyKey(10, 0),
                    comparator = SourceIndexComparator(),
                    { error, errors ->
                        if (errors.any { it is PagingError.NetworkError } && errors.any { it is PagingError.HttpError }) throw error.cause
                    },
                )
            }
            SourceType.DAILY -> SingleSource(
                researchDailySource,
                ResearchDailyKey(10, 0),
            )
        }
        currentSource = indexedSource
    }

    /**
     * Orders by the whole index, descending, since the arguments are passed to compareValues in
     * reverse; used for the three-source merge.
     */
    internal class IndexDescendingComparator : Comparator<IndexedItem<FeedItem>> {
        override fun compare(
            o1: IndexedItem<FeedItem>,
            o2: IndexedItem<FeedItem>,
        ): Int = compareValues(o2.index, o1.index)
    }

    /**
     * Descending by index.publishedAt: for 5 and 3, compareValues(3, 5) is negative, so the item
     * with 5 comes first; compareValues ranks null below any value, so nulls sort last.
     */
    private class SourceIndexComparator : Comparator<IndexedItem<FeedItem>> {
        override fun compare(
            o1: IndexedItem<FeedItem>,
            o2: IndexedItem<FeedItem>,
        ): Int = compareValues(o2.index.publishedAt, o1.index.publishedAt)
    }

    /**
     * Same descending publishedAt order, used for the comments-with-main-events merge.
     */
    private class SourceIndexComparatorAlt : Comparator<IndexedItem<FeedItem>> {
        override fun compare(
            o1: IndexedItem<FeedItem>,
            o2: IndexedItem<FeedItem>,
        ): Int = compareValues(o2.index.publishedAt, o1.index.publishedAt)
    }
}
