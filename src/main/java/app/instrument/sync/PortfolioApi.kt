/*
 * Declares Retrofit endpoints for portfolio accounts, agreements, exchange rates and a per-address
 * list. Retrofit generates the implementation, and each suspend function makes one HTTP call whose
 * JSON reply the configured converter turns into the declared type.
 */
package app.instrument.sync

import retrofit2.Response as ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url
import inv.feature.portfolio.core.impl.data.model.AccountsResponseDto
import inv.feature.portfolio.core.impl.data.model.AgreementsResponseDto
import inv.feature.portfolio.core.impl.data.model.ExratePostBodyDto
import inv.feature.portfolio.core.impl.data.model.ExrateResponseDto
import inv.feature.portfolio.core.impl.data.model.RenameAgreementDto
import inv.feature.portfolio.core.impl.data.model.SberBpifDto
import inv.network.annotation.IgnoreBodyUnwrapping
import inv.network.annotation.SpecifyBodyStart

interface PortfolioApi {

    @POST("api/2.0/portfolio/account/get_all")
    suspend fun getAccounts(): AccountsResponseDto

    @POST("api/2.0/portfolio/agreement/get_all")
    suspend fun getAgreements(): AgreementsResponseDto

    /**
     * The return type is Retrofit Response, so a non-2xx status comes back to the caller to check
     * instead of being thrown.
     */
    @POST("api/2.0/portfolio/agreement/update")
    @IgnoreBodyUnwrapping
    suspend fun updateAgreement(@Body body: RenameAgreementDto): ApiResult<Unit>

    @POST("api/2.0/exrate_data")
    suspend fun getExrates(@Body body: ExratePostBodyDto): List<ExrateResponseDto>

    // The full request address is passed in as the argument
    @GET
    @SpecifyBodyStart(bodyStart = "bpif")
    suspend fun getBpifs(@Url clientId: String): List<SberBpifDto>
}
