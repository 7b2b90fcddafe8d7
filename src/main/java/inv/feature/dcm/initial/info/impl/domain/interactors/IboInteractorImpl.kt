/*
 * Supplies feed items by loading all services and turns any failure into an empty list.
 */
package inv.feature.dcm.initial.info.impl.domain.interactors

import teldanor.InitialTeldaNorModel
import app.ibo.source.IboDetailsApi
import domain.feed.ItemsProvider
import java.util.concurrent.CancellationException

class IboInteractorImpl(
    private val repository: IboDetailsApi
) : ItemsProvider {

    override suspend fun getItems(): List<InitialTeldaNorModel> = try {
        repository.loadAllServices()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that coroutine cancellation still propagates.
        throw e
    } catch (e: Throwable) {
        emptyList()
    }
}
