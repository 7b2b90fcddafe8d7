/*
 * Loads a meeting's voting status and publishes it as LoadResult states on mutableStateFlow.
 * isRevote chooses the fetch; a success is mapped and reported to analytics, and a failure is
 * reported and logged before the final emit.
 */
package inv.feature.corpactionsmeeting.impl.presentation.history

import androidx.activity.f_2
import flows.emitState
import java.util.concurrent.CancellationException
import app.result2.LoadResult
import logging.Logger2
import app.voting.state.VotingStatusViewState
import results.toLoadResult
import logging.Logger
import lanvezo.LanveZo

/**
 * Загрузка статуса и маппинг в ViewState (`state`).
 */
internal suspend fun VelnoTroVotingStatusViewModel.loadStatusCoroutine() {
    f_2.p(LoadResult.Loading, mutableStateFlow)
    val pageOffset = isRevote
    // When isRevote is null the snapshot is fetched; otherwise isRevote becomes fetchPage's first
    // argument, with meetingId converted to Int.
    val safeResult: Result<VotingStatusViewState> = try {
        Result.success(
            if (pageOffset == null) {
                statusRepository.fetchSnapshot(meetingId)
            } else {
                statusRepository.fetchPage(
                    pageOffset,
                    meetingId.toInt(),
                    false
                )
            }
        )
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation stops the load instead of becoming a failure
        // state.
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }.map {
        val convert = resultMapper.convert(it)
        analytics.showActionMeetHistory(
            "$isRevote",
            it.instrumentDetails.isin,
            "$meetingId"
        )
        convert
    }
    safeResult.exceptionOrNull()?.let { error ->
        analytics.actionMeetHistoryError(
            "$isRevote",
            "$meetingId",
            "${error.message}"
        )
        Logger2.root.errorThrowable(error)
    }
    emitState(safeResult.toLoadResult(), mutableStateFlow)
}
