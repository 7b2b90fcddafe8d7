package app.instrument.sync

import retrofit2.Response as ApiResult
import retrofit2.http.GET
import retrofit2.http.Url
import inv.feature.portfolio.core.impl.data.model.position.PositionsResponseDto
import inv.network.annotation.IgnoreBodyUnwrapping

/**
 * Unlike most PortfolioApi calls, the reply comes back wrapped in ApiResult instead of as the bare
 * DTO.
 */
interface PositionsService {
    // The full request address is passed in as the argument
    @GET
    @IgnoreBodyUnwrapping
    suspend fun getPositions(@Url clientId: String): ApiResult<PositionsResponseDto>
}
