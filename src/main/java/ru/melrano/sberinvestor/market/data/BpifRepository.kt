/*
 * Returns the cached BPIF config while it is fresh. Otherwise it fetches bpif_sber.json from the
 * environment's config endpoint and converts the reply to InvestorResult. A success with null data
 * counts as an error. Only successes are cached, so any failure makes the next call hit the
 * network again.
 */
package ru.melrano.sberinvestor.market.data

import inv.library.config.api.domain.model.BpifConfig
import inv.network.api.WebServiceExecutor
import inv.network.extensions.toInvestorResult
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import app.settings.DeviceInfoSource

class BpifRepository(
    private val session: DeviceInfoSource,
    private val webService: WebServiceExecutor,
    private val cache: BpifCache,
) {

    suspend fun getBpif(): InvestorResult<BpifConfig> {
        cache.getValue()?.let {
            return InvestorResult.Success(it)
        }

        // The file name is appended directly, so the base URL needs its trailing separator.
        val env = session.environment.mconfigEndpoint.endpoint.baseUrl + "bpif_sber.json"

        return webService.getBpifConfig(env)
            .toInvestorResult()
            .run {
                // A success with no data becomes an INVALID_RESULT error.
                if (this is InvestorResult.Success && data == null) {
                    InvestorResult.Error(CodeState.INVALID_RESULT)
                } else {
                    this
                }
            }.also {
                if (it is InvestorResult.Success) {
                    cache.putValue(it.getOrThrow())
                }
            }
    }


}
