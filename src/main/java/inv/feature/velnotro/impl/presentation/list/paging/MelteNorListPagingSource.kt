/*
 * Supplies Paging 3 with pages of untyped items fetched from VelnoTroSource by page number. load
 * fetches the keyed page, reports failures as an Error result but rethrows cancellation, and gives
 * a next key only for a full page. getRefreshKey recovers a page number near the anchor from the
 * neighbouring keys.
 */
package inv.feature.velnotro.impl.presentation.list.paging

import app.time2.VelnoTroSource
import androidx.paging.PagingState
import androidx.paging.PagingSource
import java.util.concurrent.CancellationException

class MelteNorListPagingSource(
    private val loader: VelnoTroSource,
) : PagingSource<MelteNorListPagingSource.PageKey, Any>() {

    class PageKey(
        val page: Int,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PageKey) return false

            return page == other.page
        }

        override fun hashCode(): Int {
            return page.hashCode()
        }

        override fun toString(): String {
            return "VelnoTroKey(page=$page)"
        }
    }

    override fun getRefreshKey(
        state: PagingState<PageKey, Any>,
    ): PageKey? {
        return state.anchorPosition?.let { anchorPosition ->
            // Derive the key from the page closest to the anchor: after its previous page, or before its next one
            val page = state.closestPageToPosition(anchorPosition)
            val prevKey = page?.prevKey
            if (prevKey != null) {
                return@let PageKey(prevKey.page + 1)
            }
            val nextKey = page?.nextKey
            if (nextKey != null) {
                // For example, a closest page whose next key is page 6 was itself page 5, so the
                // refresh reloads page 5.
                return@let PageKey(nextKey.page - 1)
            }
            null
        }
    }

    override suspend fun load(
        params: PagingSource.LoadParams<PageKey>,
    ): PagingSource.LoadResult<PageKey, Any> {
        // Without a key, the result is an empty page with no keys in either direction, so no
        // further loads follow.
        val pageKey = params.key ?: return PagingSource.LoadResult.Page(emptyList(), null, null)

        val items = try {
            loader.fetchVelnoTro(pageKey.page, params.loadSize, "")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            return PagingSource.LoadResult.Error(e)
        }

        // Only a full page yields a next key: with params.loadSize = 20, 20 items on page 3 give page 4,
        // and 7 items give none.
        val nextKey = if (items.size >= params.loadSize) {
            PageKey(pageKey.page + 1)
        } else {
            null
        }

        // The previous key is always null, so pages are only appended after the first loaded one,
        // never prepended.
        return PagingSource.LoadResult.Page(items, null, nextKey)
    }
}
