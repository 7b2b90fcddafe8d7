/*
 * Fetches tariff items, converts them all to domain Tariffs, and turns the outcome into an
 * InvestorResult through Kotlin's Result.
 */
package inv.feature.profile.impl.data.repository

import app.data.sources.ItemDataSource
import app.profile.TariffRepository
import inv.feature.profile.impl.domain.model.Tariff
import inv.network.extensions.toInvestorResult
import inv.util.result.InvestorResult
import java.util.concurrent.CancellationException
import profile.ProfileTariffConverter

internal class TariffRepositoryImpl(
    private val tariffApi: ItemDataSource,
    private val tariffConverter: ProfileTariffConverter,
) : TariffRepository {

    override suspend fun loadTariffs(): InvestorResult<List<Tariff>> {
        val result = try {
            // A failure in either fetching or converting becomes Result.failure. One bad item
            // therefore fails the whole list.
            Result.success(tariffApi.fetchItems().let(tariffConverter::convertAll))
        } catch (e: CancellationException) {
            // Cancellation must reach the caller instead of becoming a failed result.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        return result.toInvestorResult()
    }

}
