/*
 * Pages research publications for the Paging library by offset. Each load asks dataSource for
 * loadSize records starting at the key and converts every record into view states. Pages only move
 * forward, and data source errors become LoadResult.Error wrapping an InvestorResultException.
 */
package inv.feature.infoservice.research.impl.presentation.viewmodel

import androidx.paging.PagingSource
import androidx.paging.PagingState
import inv.feature.infoservice.research.api.model.presentation.ResearchCommentViewState
import inv.feature.infoservice.research.api.presentation.converter.ResearchCommentViewStateConverter
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import inv.util.result.InvestorResultException
import publication.PublicationAnalytic
import app.research.repository.ResearchItemsDataSource

class ResearchCommentPagingSource(
    private val converter: ResearchCommentViewStateConverter,
    private val dataSource: ResearchItemsDataSource,
) : PagingSource<Int, ResearchCommentViewState>() {

    /**
     * Always null, so a refresh reloads from offset 0: pages have no previous key and offsets count
     * source records, so the anchor position cannot be mapped to an offset.
     */
    override fun getRefreshKey(state: PagingState<Int, ResearchCommentViewState>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ResearchCommentViewState> {
        // A null key starts loading at offset 0.
        val offset = params.key ?: 0

        // A Loading result that already carries data is shown as a page, while Loading without
        // data is reported as INVALID_RESULT.
        return when (val result = dataSource.loadPage(params.loadSize, offset)) {
            is InvestorResult.Success -> toPage(result.data, offset, params.loadSize)
            is InvestorResult.Loading -> result.data?.let { toPage(it, offset, params.loadSize) } ?: LoadResult.Error(InvestorResultException(CodeState.INVALID_RESULT))
            is InvestorResult.Error -> LoadResult.Error(InvestorResultException(result.code, result.msg, result.exception))
        }
    }

    private fun toPage(source: List<PublicationAnalytic>, offset: Int, loadSize: Int): LoadResult<Int, ResearchCommentViewState> {
        // One record may convert to several view states or none. The next key advances by
        // loadSize, not by the number of records received: offset 20 with loadSize 20 asks for
        // offset 40 next, and an empty page ends paging.
        return LoadResult.Page(
            source.flatMap { converter.convert(it) },
            null,
            if (source.isNotEmpty()) offset + loadSize else null
        )
    }
}
