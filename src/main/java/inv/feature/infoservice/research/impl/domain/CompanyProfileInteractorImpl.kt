/*
 * Returns a company profile for a code and market, or a FEATURE_TOGGLED_OFF failure when the
 * profile toggle is off. When networkStatus reports not active, the profile comes from
 * refreshProfile. Otherwise it is read from the ActionSink cache, and fetchProfile is called only
 * on a cache miss, with its result kept for later calls.
 */
package inv.feature.infoservice.research.impl.domain

import cache.ActionSink
import app.info.toggle.InfoFeatureToggles
import inv.feature.infoservice.core.utils.failureResult
import inv.feature.infoservice.research.api.domain.model.CompanyProfileModel
import inv.util.result.CodeState
import inv.util.result.InvestorResultException
import app.loading.CompanyProfileSource
import app.research.repository.CompanyProfileRepository
import app.auth3.SessionController

internal class CompanyProfileInteractorImpl(
    private val dataSource: CompanyProfileSource,
    private val networkStatus: SessionController,
    private val featureToggles: InfoFeatureToggles,
    private val cache: ActionSink<String>,
) : CompanyProfileRepository {

    override suspend fun fetchCompanyProfile(
        code: String,
        market: String
    ): Result<CompanyProfileModel> = if (!featureToggles.isCompanyProfileEnabled()) {
        failureResult(CodeState.FEATURE_TOGGLED_OFF)
    } else if (!networkStatus.isActive()) {
        // This branch neither reads nor writes the cache.
        dataSource.refreshProfile(code, market)
    } else {
        // Example: code ABC and market XY give key_company_profile_ABC_XY.
        val key = "key_company_profile_${code}_$market"
        @Suppress("UNCHECKED_CAST")
        val cached = cache.getValue(Result::class.java, key) as Result<CompanyProfileModel>?

        cached ?: dataSource.fetchProfile(code, market).also {
            val data = it.getOrNull()

            // Invalid and not-found failures are cached as well as successes.
            when {
                data != null -> cache.put(key, it)
                // Any other failure is left uncached, so the next call asks the data source again.
                it.exceptionOrNull().let { error ->
                    error is InvestorResultException &&
                            (error.code == CodeState.INVALID_RESULT ||
                                    error.code == CodeState.NOT_FOUND)
                } -> cache.put(key, it)
            }
        }
    }
}
