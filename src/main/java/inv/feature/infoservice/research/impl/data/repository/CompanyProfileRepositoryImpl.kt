package inv.feature.infoservice.research.impl.data.repository

import app.loading.CompanyProfileSource
import app.research.convert.CompanyProfileConverter
import app.research.convert.GuestCompanyProfileConverter
import app.version.AppVersion
import com.apollographql.apollo3.api.Optional
import inv.feature.infoservice.research.api.domain.model.CompanyProfileModel
import inv.feature.infoservice.research.impl.data.ResearchDataSource
import inv.network.apollo.ApolloParam
import inv.network.apollo.type.AppData
import inv.network.apollo.type.CompanyProfileRq
import inv.network.apollo.type.GuestCompanyProfileRq
import inv.network.apollo.type.Platform
import inv.util.result.CodeState
import inv.util.result.InvestorResultException
import java.util.concurrent.CancellationException

/**
 * Loads an instrument's company profile from research: the full profile for a signed-in user
 * ([fetchProfile]) or the guest one ([refreshProfile]), each through its own converter.
 */
internal class CompanyProfileRepositoryImpl(
    private val pageFetcher: ResearchDataSource,
    private val appInfo: AppVersion,
    private val companyProfileMapper: CompanyProfileConverter,
    private val guestCompanyProfileMapper: GuestCompanyProfileConverter,
) : CompanyProfileSource {

    /**
     * A response without a profile fails with the code of its first GraphQL error, or NOT_FOUND
     * when the server sent none.
     */
    override suspend fun fetchProfile(classCode: String, ticker: String): Result<CompanyProfileModel> = load {
        val rsp = pageFetcher.fetchCompanyProfile(
            CompanyProfileRq(ApolloParam.rqUid(), ApolloParam.rsTm(), ticker, classCode, appData())
        )
        val profile = rsp.data?.companyProfile?.companyProfile
        if (profile == null) {
            val error = rsp.errors?.firstOrNull()
            throw if (error == null) {
                InvestorResultException(CodeState.NOT_FOUND, "CompanyProfile: no profile for $ticker/$classCode")
            } else {
                InvestorResultException(CodeState.fromCode(error.extensions?.get("code")), error.message)
            }
        }
        companyProfileMapper.convert(profile) as CompanyProfileModel
    }

    override suspend fun refreshProfile(classCode: String, ticker: String): Result<CompanyProfileModel> = load {
        val profile = pageFetcher.fetchGuestCompanyProfile(
            GuestCompanyProfileRq(ApolloParam.rqUid(), ApolloParam.rsTm(), ticker, classCode, appData())
        )
        guestCompanyProfileMapper.convert(profile) as CompanyProfileModel
    }

    private fun appData() = Optional.Present(AppData(appInfo.name, Platform.ANDROID))

    // Cancellation is rethrown so that it still stops the caller's coroutine.
    private inline fun load(block: () -> CompanyProfileModel): Result<CompanyProfileModel> =
        runCatching(block).onFailure { if (it is CancellationException) throw it }
}
