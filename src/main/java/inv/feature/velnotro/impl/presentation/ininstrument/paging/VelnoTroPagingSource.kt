package inv.feature.velnotro.impl.presentation.ininstrument.paging

import app.time2.VelnoTroSource
import app.paging.a0_2
import app.paging.z_2
import java.util.concurrent.CancellationException

class VelnoTroPagingSource(private val repository: VelnoTroSource) : z_2<VelnoTroPagingSource.PageKey, Any>() {

    data class PageKey(val page: Int, val isin: String) {
        override fun toString(): String = "VelnoTroKey(page=$page, isin=$isin)"
    }

    // Refresh key: derived from the neighbouring keys of the page closest to the anchor position.
    override fun b(state: a0_2<PageKey, Any>): PageKey? {
        return state.b?.let { anchor ->
            val closestPage = state.a(anchor)
            closestPage?.b?.let { PageKey(it.page + 1, it.isin) }
                ?: closestPage?.c?.let { PageKey(it.page - 1, it.isin) }
        }
    }

    // Loads one page; a full page means there may be a next one.
    override suspend fun c(params: z_2.a_2<PageKey>): z_2.b_2<PageKey, Any> {
        // Without a key, the result is an empty list and no next key.
        val key = params.a() ?: return z_2.b_2.b_3(emptyList(), null)

        return try {
            val news = repository.fetchVelnoTro(
                key.page,
                pageSize = params.a,
                key.isin
            )
            // A short page ends paging. With a page size of 20, 12 items give no next key, while
            // exactly 20 items request page+1, which may come back empty.
            val nextKey = if (news.size < params.a) null else PageKey(page = key.page + 1, isin = key.isin)
            z_2.b_2.b_3(news, nextKey)
        } catch (cancel: CancellationException) {
            // Rethrown before the general catch so coroutine cancellation propagates instead of
            // being returned as a load result.
            throw cancel
        } catch (e: Throwable) {
            z_2.b_2.a_2(e)
        }
    }
}
