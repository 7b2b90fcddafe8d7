package inv.feature.profile.impl.data.repository

import app.data.sources.AsyncDataSource
import inv.network.extensions.toInvestorResult
import inv.util.result.InvestorResult
import java.util.concurrent.CancellationException
import app.profile.ConsentRepository

internal class BririTiaNotificationsRepositoryImpl(
    private val repository: AsyncDataSource
) : ConsentRepository {

    override suspend fun setConsent(enabled: Boolean): InvestorResult<Unit> {
        // Any non-cancellation error becomes a failed result instead of being thrown.
        val result = try {
            // The response is ignored; returning without throwing counts as success.
            repository.fetchDetails(enabled)
            Result.success(Unit)
        } catch (e: CancellationException) {
            // Cancellation propagates instead of becoming a failed result
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        return result.toInvestorResult()
    }

    override suspend fun getConsent(): InvestorResult<Boolean> {
        val result = try {
            // Only the sendBririTiaPush flag from the status is kept.
            Result.success(repository.fetchStatus().sendBririTiaPush == true)
        } catch (e: CancellationException) {
            // Cancellation propagates instead of becoming a failed result
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        return result.toInvestorResult()
    }
}
