/*
 * Loads one meeting's details by index, maps them into view state for the screen, and handles the
 * participate button. load runs one job at a time: each call cancels the previous one, emits
 * Loading, then emits success or failure into state while recording analytics. The loaded details
 * are kept in meetingDetails, which onBtnActionClicked reads, so the button does nothing until a
 * load has stored them. One-shot navigation and snackbar effects go through a channel exposed as
 * events.
 */
package inv.feature.corpactionsmeeting.impl.presentation.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.clicks2.ResourceText
import app.result2.LoadResult
import app.time2.TimeComparator
import analytics2.MelteNorAnalytics
import meltenor.meeting.model.MelteNorMeetingDetails
import velnotro.meeting.details.MelteNorMeetingDetailsMapper
import velnotro.meeting.state.MeetingDetailsEffect
import velnotro.meeting.state.MeetingDetailsViewState
import data.paging.PagedDataSource as MeetingPageLoader
import unnamed.CommonUtils2
import inv.convey.screen.FragmentScreen
import inv.feature.corpactionsmeeting.impl.presentation.details.router.MeetingDetailsScreenRouter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import logging.Logger2
import ru.melrano.investor.R

internal class VelnoTroMeetingDetailsViewModel(
    private val router: MeetingDetailsScreenRouter,
    private val dateChecker: TimeComparator,
    private val repository: MeetingPageLoader,
    private val mapper: MelteNorMeetingDetailsMapper,
    private val analytics: MelteNorAnalytics
) : ViewModel() {

    /**
     * Holds the running load, so the next load call can cancel it before its result overwrites
     * newer state.
     */
    private var job: Job? = null
    /**
     * Set by load before mapping, so it stays set even if the mapper throws and a failure state is
     * emitted.
     */
    private var meetingDetails: MelteNorMeetingDetails? = null

    /** The loaded meeting, read by the screen; null until details have loaded. */
    val meeting: MelteNorMeetingDetails? get() = meetingDetails

    /** Compares the meeting dates with now for the screen. */
    val timeProvider: TimeComparator get() = dateChecker


    private val mutableState = CommonUtils2.createEmptyStateFlow<MeetingDetailsViewState>()

    val state = mutableState.asStateFlow()

    /**
     * A default rendezvous channel: send suspends until a collector of events takes the effect,
     * and each effect reaches only one collector.
     */
    private val eventChannel = Channel<MeetingDetailsEffect>()

    private suspend fun showNextScreen(details: MelteNorMeetingDetails) {
        val result = router.getNextScreenData(details, details.melteNorId)
        if (result.isSuccess) {
            eventChannel.send(MeetingDetailsEffect.ShowNextScreen(result.value as FragmentScreen))
        }
        // This check is separate from the success branch above: the value is checked again for a
        // Failure, whose message is shown, or empty text if the message is null.
        val value = result.value
        if (value is LoadResult.Failure) {
            eventChannel.send(MeetingDetailsEffect.ShowSnackbar(ResourceText.PlainText(value.throwable.message.orEmpty())))
        }
    }

    fun onBtnActionClicked() {
        meetingDetails?.let { details ->
            viewModelScope.launch {
                analytics.clickParticipateActionMeet(details.melteNorId.toString(), details.isin)
                // Only meetings whose depository date has not passed can be joined
                val status = meetingDetails?.depoDate?.let { TimeComparator.TimeComparators.compareToNow(dateChecker, it) } ?: 0
                // A missing depoDate gives status 0, which falls into the else branch, so the
                // expired snackbar shows just as it does for a passed date.
                when {
                    status > 0 -> showNextScreen(details)
                    else -> eventChannel.send(MeetingDetailsEffect.ShowSnackbar(ResourceText.ResIdText(R.string.corp_action_details_expired)))
                }
            }
        }
    }

    val events = eventChannel.receiveAsFlow()

    private fun sendMeetErrorAnalytics(index: Int, error: String) {
        // Launched in viewModelScope rather than inside job, so the report still runs if a later
        // load cancels the failed one.
        viewModelScope.launch {
            analytics.actionMeetError(index.toString(), error)
        }
    }

    fun load(index: Int, forceUpdate: Boolean) {
        job?.cancel()
        job = viewModelScope.launch {

            mutableState.emit(LoadResult(LoadResult.Loading))
            val result = try {
                val details = repository.loadPage(index, forceUpdate)
                meetingDetails = details
                Result.success(mapper.convert(details))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result
                .onSuccess { viewState ->
                    meetingDetails?.let { details ->
                        analytics.showActionMeet(
                            details.melteNorId.toString(),
                            details.isin,
                            details.orders.size.toString()
                        )
                    }
                    mutableState.emit(LoadResult(viewState))
                }
                .onFailure {
                    // A null message becomes the text "null" here.
                    val error = it.message.toString()
                    sendMeetErrorAnalytics(index, error)
                    Logger2.d(it)
                    mutableState.emit(
                        LoadResult(
                            LoadResult.Failure(it)
                        )
                    )
                }
        }
    }
}
