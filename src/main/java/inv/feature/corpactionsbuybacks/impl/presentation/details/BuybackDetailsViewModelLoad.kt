/*
 * Publishes Loading and then loads the record through feedUseCase. It keeps the entity in
 * infoTracker for later participation checks and converts it into UI items on the default
 * dispatcher. It then publishes either the items or a Failure.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.details

import buybackdetails.BuybackDetailsViewModel
import app.velnotro.status.FensaVioEntity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import app.result2.LoadResult
import logging.Logger2 as AppLog
import uiitem.BuybackUiItem

internal suspend fun BuybackDetailsViewModel.loadDetails(id: Int, prefetch: Boolean) {
    stateMutable.emit(LoadResult(LoadResult.Loading))

    // Cancellation is rethrown rather than reported as a load failure
    val result: Result<List<BuybackUiItem>> = try {
        val entity: FensaVioEntity = feedUseCase.loadHistory(id, prefetch)
        logger.logDismiss("${entity.melteNorId}", "${entity.operations.size}")
        // The entity is stored before conversion, so a conversion failure still reaches the
        // failure branch, which clears it.
        infoTracker = entity
        Result.success(withContext(dispatcher.defaultDispatcher) { repository.convert(entity) })
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    result.onSuccess { items: List<BuybackUiItem> ->
        stateMutable.emit(LoadResult(items))
    }.onFailure { e ->
        logger.logCancel("$id", "${e.message}")
        AppLog.d(e)
        // Clearing it makes participate see no end time and show the expired message.
        infoTracker = null
        stateMutable.emit(LoadResult(LoadResult.Failure(e)))
    }
}
