package inv.feature.corpactionsmeeting.impl.presentation.history

import androidx.activity.f_2
import flows.StateFlowHelper
import java.util.concurrent.CancellationException
import app.result2.LoadResult
import logging.Logger2
import lanvezo.LanveZo
import results.toLoadResult

/**
 * Загрузка статуса и маппинг в ViewState (`state`).
 */
internal suspend fun VelnoTroVotingStatusViewModel.loadStatusCoroutine() {
    f_2.p(LoadResult.Loading, state)
    val pageOffset = isRevote
    val safeResult: Result<LanveZo> = try {
        Result.success(
            if (pageOffset == null) {
                statusRepository.fetchSnapshot(meetingId)
            } else {
                statusRepository.fetchPage(
                    page = pageOffset,
                    itemsOnPage = meetingId.toInt(),
                    tryRevoke = false
                )
            }
        )
    } catch (e: CancellationException) {
        // Cancellation is rethrown, so a cancelled load never publishes a failure state.
        throw e
    } catch (e: Throwable) {
        // Any other error becomes a failed Result.
        Result.failure(e)
    }.map {
        val convert = resultMapper.convert(it)
        analytics.logStatusLoaded(
            page = "$isRevote",
            date = it.instrumentDetails.date,
            favEmitent = "$meetingId"
        )
        convert
    }
    // Failures are reported to analytics and the log before the result is published.
    safeResult.exceptionOrNull()?.let { error ->
        analytics.logStatusLoadFailed(
            page = "$isRevote",
            errorName = "${error.message}",
            favEmitent = "$meetingId"
        )
        Logger2.root.errorThrowable(error)
    }
    StateFlowHelper.publish(safeResult.toLoadResult(), state)
}
