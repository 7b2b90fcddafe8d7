package inv.feature.infoservice.research.impl.presentation.viewmodel

import app.paging.a0_2
import app.paging.z_2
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
) : z_2<Int, ResearchCommentViewState>() {

    /**
     * Null when state.b is null.
     */
    override fun b(state: a0_2<Int, ResearchCommentViewState>): Int? {
        return state.b?.let { state.a(it)?.c }
    }

    override suspend fun c(params: z_2.a_2<Int>): z_2.b_2<Int, ResearchCommentViewState> {
        // A null from params.a() starts loading at offset 0.
        val offset = params.a() ?: 0

        // Loading with cached data is turned into a page; Loading without data fails with
        // INVALID_RESULT.
        return when (val result = dataSource.loadPage(params.a, offset)) {
            is InvestorResult.Success -> toPage(result.data, offset, params.a)
            is InvestorResult.Loading -> result.data?.let { toPage(it, offset, params.a) } ?: z_2.b_2.a_2(InvestorResultException(state = CodeState.INVALID_RESULT))
            is InvestorResult.Error -> z_2.b_2.a_2(InvestorResultException(result.code, result.message, result.cause))
        }
    }

    /**
     * Offsets count source records, not converted items, since one record may become several view
     * states. The next offset is offset + loadSize (20 + 10 = 30), or null for an empty source.
     */
    private fun toPage(source: List<PublicationAnalytic>, offset: Int, loadSize: Int): z_2.b_2<Int, ResearchCommentViewState> {
        return z_2.b_2.b_3(
            source.flatMap { converter.convert(it) },
            if (source.isNotEmpty()) offset + loadSize else null
        )
    }
}
