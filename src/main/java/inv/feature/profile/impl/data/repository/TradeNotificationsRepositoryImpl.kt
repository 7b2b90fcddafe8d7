/*
 * Reads and writes the trade-push notification flag through one async data source and turns each
 * call's outcome into an InvestorResult. Both methods use the same pattern: cancellation is
 * rethrown and every other Throwable becomes a failed Result.
 */
package inv.feature.profile.impl.data.repository

import app.data.sources.AsyncDataSource
import app.profile.SettingsRepository
import inv.network.extensions.toInvestorResult
import inv.util.result.InvestorResult
import java.util.concurrent.CancellationException

internal class TradeNotificationsRepositoryImpl(
    private val tradeOpsApi: AsyncDataSource,
) : SettingsRepository {

    override suspend fun setSettings(enabled: Boolean): InvestorResult<Unit> {
        val result = try {
            // The response is discarded; success means only that the call returned without
            // throwing.
            tradeOpsApi.fetchSummary(enabled)
            Result.success(Unit)
        } catch (e: CancellationException) {
            // Cancellation must reach the caller instead of becoming a failed result.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        return result.toInvestorResult()
    }

    override suspend fun getSettings(): InvestorResult<Boolean> {
        val result = try {
            // Only the sendTradePush field of the overview is kept.
            Result.success(tradeOpsApi.fetchOverview().sendTradePush)
        } catch (e: CancellationException) {
            // Rethrown for the same reason as in setSettings.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        return result.toInvestorResult()
    }

}
