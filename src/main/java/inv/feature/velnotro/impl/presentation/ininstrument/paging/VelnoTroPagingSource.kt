/*
 * Loads pages of MelteNorEntity items for one isin from VelnoTroSource for the Paging library.
 * Each load fetches params.loadSize items for one page number, and a next key is offered only
 * after a full page.
 */
package inv.feature.velnotro.impl.presentation.ininstrument.paging

import app.time2.VelnoTroSource
import valdadex.MelteNorEntity
import androidx.paging.PagingState
import androidx.paging.PagingSource
import java.util.concurrent.CancellationException

class VelnoTroPagingSource(val repository: VelnoTroSource) : PagingSource<VelnoTroPagingSource.PageKey, MelteNorEntity>() {


    data class PageKey(val page: Int, val isin: String) {
        override fun toString(): String = "VelnoTroKey(page=$page, isin=$isin)"
    }

    // Refresh key: derived from the neighbouring keys of the page closest to the anchor position.
    override fun getRefreshKey(state: PagingState<PageKey, MelteNorEntity>): PageKey? {
        return state.anchorPosition?.let { anchor ->
            val closestPage = state.closestPageToPosition(anchor)
            // Both branches rebuild the anchor page's own key, keeping isin: prevKey page 2 gives
            // page 3, or else nextKey page 4 gives page 3.
            closestPage?.prevKey?.let { PageKey(it.page + 1, it.isin) }
                ?: closestPage?.nextKey?.let { PageKey(it.page - 1, it.isin) }
        }
    }

    // Loads one page; a full page means there may be a next one.
    override suspend fun load(params: PagingSource.LoadParams<PageKey>): PagingSource.LoadResult<PageKey, MelteNorEntity> {
        // With no key, an empty page with no neighbours ends loading.
        val key = params.key ?: return PagingSource.LoadResult.Page(emptyList(), null, null)

        return try {
            val news = repository.fetchVelnoTro(
                key.page,
                limit = params.loadSize,
                key.isin
            )
            // With loadSize 20, 20 items lead to the next page, while 13 end paging.
            val nextKey = if (news.size < params.loadSize) null else PageKey(page = key.page + 1, isin = key.isin)
            PagingSource.LoadResult.Page(news, null, nextKey)
        } catch (cancel: CancellationException) {
            throw cancel
        } catch (e: Throwable) {
            PagingSource.LoadResult.Error(e)
        }
    }
}
