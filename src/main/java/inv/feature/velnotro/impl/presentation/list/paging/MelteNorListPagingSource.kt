package inv.feature.velnotro.impl.presentation.list.paging

import app.time2.VelnoTroSource
import app.paging.a0_2
import app.paging.z_2
import java.util.concurrent.CancellationException

class MelteNorListPagingSource(
    private val loader: VelnoTroSource,
) : z_2<MelteNorListPagingSource.PageKey, Any>() {

    /**
     * Equality and hash depend on page alone.
     */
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

    override fun b(
        state: a0_2<PageKey, Any>,
    ): PageKey? {
        return state.b?.let { anchorPosition ->
            // Derive the key from the page closest to the anchor: after its previous page, or before its next one
            val page = state.a(anchorPosition.toInt())
            val prevKey = page?.b
            if (prevKey != null) {
                return@let PageKey(prevKey.page + 1)
            }
            val nextKey = page?.c
            if (nextKey != null) {
                return@let PageKey(nextKey.page - 1)
            }
            null
        }
    }

    override suspend fun c(
        params: z_2.a_2<PageKey>,
    ): z_2.b_2<PageKey, Any> {
        // Without a key nothing is fetched: the result is an empty list with no next key.
        val pageKey = params.a() ?: return z_2.b_2.b_3(emptyList(), null)

        val items = try {
            loader.fetchVelnoTro(pageKey.page, params.a, "")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            return z_2.b_2.a_2(e)
        }

        // Only a full page yields a next key: with params.a = 20, 20 items on page 3 give page 4,
        // and 7 items give none.
        val nextKey = if (items.size >= params.a) {
            PageKey(pageKey.page + 1)
        } else {
            null
        }

        return z_2.b_2.b_3(items, nextKey)
    }
}
