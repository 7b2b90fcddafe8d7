/*
 * Loads the voting result for VelnoTroVotingResultViewModel. It first publishes Loading, then
 * fetches the state from the repository into a Result, and a null state becomes a failure.
 * Cancellation is rethrown so the coroutine still stops. On success it calls one of two formatter
 * methods, chosen by isFinished, with the meeting id and ISIN. It then publishes the converted
 * view state or the failure.
 */
package inv.feature.corpactionsmeeting.impl.presentation.result

import androidx.activity.f_2
import java.util.concurrent.CancellationException
import app.result2.LoadResult
import results.toLoadResult
import app.voting3.VotingResult

internal suspend fun VelnoTroVotingResultViewModel.loadResult() {
    // publish the loading state before the summary is requested
    stateFlow.value = LoadResult(LoadResult.Loading)
    val summaryResult = try {
        Result.success(requireNotNull(repository.getState()))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
    summaryResult
        .map { summary ->
            val details = summary.meetingDetails
            val s = details.melteNorId.toString()
            if (isFinished) formatter.newOrderMeetStatusCreated(s, details.isin)
            else formatter.newOrderMeetStatusError(s, details.isin)
            val result = VotingResult(summary = summary, isFinished)
            useCase.convert(result)
        }
        .let { stateFlow.value = it.toLoadResult() }
}
