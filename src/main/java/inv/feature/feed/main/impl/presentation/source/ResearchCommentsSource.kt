/*
 * Loads one page of research comments from the data source and converts each loaded item into zero
 * or more view states. It then looks up instruments for every ISIN on the page through the filter
 * repository. Each view state becomes a feed entry that carries its own matched instruments and
 * the remembered top-comment list. That list is refreshed only when the offset-0 page loads, so
 * later pages reuse whatever this instance stored; it stays empty until offset 0 has been loaded.
 */
package inv.feature.feed.main.impl.presentation.source

import app.feed.FeedIndexedResearchComment
import app.feed.FeedItem
import app.research.repository.ResearchItemsDataSource
import app.research4.ResearchCommentsKey
import feed.models.FeedInstrument
import feed.repository.FilterRepository
import inv.feature.infoservice.research.api.model.presentation.ResearchCommentViewState
import inv.feature.infoservice.research.api.presentation.converter.ResearchCommentViewStateConverter
import java.util.concurrent.CancellationException
import page.Page
import page.PagingSource

internal class ResearchCommentsSource(
    private val api: ResearchItemsDataSource,
    private val store: FilterRepository,
    private val viewStateConverter: ResearchCommentViewStateConverter,
) : PagingSource<ResearchCommentsKey, FeedIndexedResearchComment> {

    /**
     * Set on each offset-0 load to at most the first six converted comments, then shared by every
     * entry of later pages.
     */
    private var topComments: List<ResearchCommentViewState> = emptyList()

    override suspend fun load(key: ResearchCommentsKey): Page<ResearchCommentsKey, FeedIndexedResearchComment> {
        // getOrThrow makes a failed page load throw out of load, and flatMap lets one loaded item
        // yield several view states or none.
        val models = api
            .loadPage(key.limit, key.offset)
            .getOrThrow()
            .flatMap(viewStateConverter::convert)
        if (key.offset == 0) {
            topComments = models.take(6)
        }
        val isins = models.flatMap(ResearchCommentViewState::isinList)
        // Instrument lookup failures fall back to an empty list; cancellation still propagates.
        val instruments: Result<List<FeedInstrument>> = try {
            Result.success(store.saveFilters(isins))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // associateBy keeps the last instrument for a repeated ISIN, and the map is empty when the
        // lookup failed.
        val mapInstrumentsToIsins = instruments
            .getOrDefault(emptyList())
            .associateBy(FeedInstrument::isin)
        // The next key always advances the offset by the limit, whatever the returned count: limit
        // 20 at offset 40 gives offset 60.
        return Page(
            nextKey = ResearchCommentsKey(
                key.limit,
                key.offset + key.limit,
            ),
            data = models
                .map { model ->
                    FeedIndexedResearchComment(
                        index = FeedItem(publishedAt = model.publishedAt, pinned = false),
                        comment = model,
                        topComments,
                        instruments = if (model.isinList.isEmpty()) {
                            emptyList()
                        } else {
                            // The ISIN order of isinList is kept. ISINs with no looked-up instrument
                            // are dropped, and duplicates are removed.
                            model.isinList
                                .asSequence()
                                .mapNotNull(mapInstrumentsToIsins::get)
                                .distinct()
                                .toList()
                        },
                    )
                },
        )
    }
}
