/*
 * Drives a questionnaire-style vote on a meeting. `load()` fetches the meeting details through
 * `repository.loadPage`, stores them in `details`, resets one answer slot per question and emits
 * the question list. Once details exist, the first question is rendered. Every user action
 * (choice, expand, collapse, votes) goes through `updateQuestionState`, which replaces that
 * question's entry in `selectionsByIndex` and re-renders it into `uiStateFlow`. Most methods
 * return nothing or do nothing until `details` is set. `showConfirmation` later hands the details
 * and all selections to `interactor.setState`, and reports the outcome as a one-off `ViewEffect`.
 */
package inv.feature.corpactionsmeeting.impl.presentation.voting

import analytics2.MelteNorAnalytics
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import answer.CumulativeAnswer
import voting2.VotingAnswerModel
import app.confirmation.ConfirmationSummary
import inv.coreui.cell.SpaceCell
import inv.feature.corpactionscoreui.presentation.cells.MelteNorStatusHintCell
import inv.feature.corpactionsmeeting.impl.domain.voting.models.QuestionInstruction
import inv.feature.corpactionsmeeting.impl.presentation.voting.cell.MelteNorVotesSelectorCell
import inv.feature.corpactionsmeeting.impl.presentation.voting.cell.VelnoTroButtonCell
import inv.feature.corpactionsmeeting.impl.presentation.voting.cell.VelnoTroQuestionCell
import inv.feature.corpactionsmeeting.impl.presentation.voting.cell.VelnoTroRadioCell
import java.math.BigDecimal
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import meltenor.meeting.model.MelteNorMeetingDetails
import meltenor.meeting.model.MeetingDetails
import data.paging.PagedDataSource
import app.result2.LoadResult
import ru.melrano.investor.R
import meltenor.state.MelteNorVotesSelectorCellState
import meltenor.state.VelnoTroRadioCellState
import meltenor.state.SelectedQuestionViewState
import meltenor.state.ViewEffect
import app.voting.state2.VotingStateStore
import app.clicks2.ResourceText
import unnamed.CommonUtils2
import viewstate.StatusHintViewState

class VelnoTroVotingViewModel(
    private val repository: PagedDataSource,
    private val interactor: VotingStateStore,
    private val resources: Resources,
    private val hintPresenter: MelteNorAnalytics,
    private val melteNorId: Int,
) : ViewModel() {

    /**
     * Kept so a new `load()` can cancel a fetch that is still running before starting its own.
     */
    private var loadJob: Job? = null
    /**
     * Null until the first successful load. `getQuestion`, `getMaxVotes`, the question count and
     * `showConfirmation` all read it.
     */
    internal var details: MelteNorMeetingDetails? = null

    private val questionsState = CommonUtils2.createEmptyStateFlow<List<VelnoTroQuestionCell>>()
    val questions: StateFlow<LoadResult<List<VelnoTroQuestionCell>>> =
        questionsState.asStateFlow()
    private val uiState = MutableStateFlow<SelectedQuestionViewState?>(null)
    val uiStateFlow: StateFlow<SelectedQuestionViewState?> = uiState.asStateFlow()
    /**
     * A default `Channel()` has no buffer, so `send` suspends until a collector takes the event;
     * `receiveAsFlow` hands each event to only one collector.
     */
    private val events = Channel<ViewEffect>()
    val eventFlow = events.receiveAsFlow()
    /**
     * Maps a question index to its answer, where null means unanswered. The same map object is
     * passed to `ConfirmationSummary` on confirmation.
     */
    internal val selectionsByIndex = LinkedHashMap<Int, VotingAnswerModel?>()

    init {
        load()
    }

    /**
     * Writes a null answer for each question index, so three questions give keys 0, 1 and 2, each
     * with no answer.
     */
    private fun initSelections(d: MelteNorMeetingDetails) {
        d.caDetails.meetingDetails.forEachIndexed { index, _ ->
            selectionsByIndex[index] = null
        }
    }

    /**
     * Null until some question has been rendered; `clearVotes`, `selectYesNo` and back navigation
     * rely on it.
     */
    fun getCurrentIndex() = uiStateFlow.value?.questionIndex

    fun renderQuestion(
        question: MeetingDetails,
        questionIndex: Int,
        isValid: Boolean,
    ) {
        val questionCount = details?.caDetails?.meetingDetails?.size ?: 0
        val answers = selectionsByIndex[questionIndex]
        val maxVotes = getMaxVotes()
        val hasCumulative = !question.cumulatives.isNullOrEmpty()
        val description = question.description

        // Candidate distribution is shown only when both conditions hold. With two candidates and
        // an ACCEPT answer, the long layout is used; with no candidates, or any other or null
        // instruction, only the text, radio group and bottom space are shown.
        val cells = if (hasCumulative && answers?.instruction == QuestionInstruction.ACCEPT) {
            buildList {
                add(VelnoTroQuestionCell(description))
                add(SpaceCell(resources.getDimension(R.dimen.ds_spacer_32).toInt(), 1))
                add(
                    VelnoTroRadioCell(
                        VelnoTroRadioCellState(
                            questionIndex,
                            answers?.instruction,
                            isValid,
                        )
                    )
                )
                add(SpaceCell(resources.getDimension(R.dimen.ds_spacer_32).toInt(), 1))
                add(
                    MelteNorStatusHintCell(
                        StatusHintViewState(
                            hintString = ResourceText.LongPluralText(
                                resId = R.plurals.ca_voting_cumulative_max_votes,
                                quantity = question.scaledAmount(maxVotes),
                            ),
                            hintSubtitle = ResourceText.ResIdText(R.string.ca_voting_cumulative_hint),
                            marginTopResId = R.dimen.ds_no_margin,
                            marginBottomResId = R.dimen.ds_no_margin,
                            isVisible = true,
                            isIconVisible = true,
                            isWarning = false,
                        )
                    )
                )
                add(VelnoTroButtonCell(ResourceText.ResIdText(R.string.ca_voting_cumulative_dist)))
                add(SpaceCell(resources.getDimension(R.dimen.ds_spacer_24).toInt(), 1))
                // Each selector shows the votes stored for the candidate with the same label, or
                // 0. For example, if the stored answer gives candidate A 5 votes, A shows 5 and an
                // unvoted candidate B shows 0. `remainingVotes` is 0 when the question has no
                // answer yet.
                addAll(
                    question.cumulatives?.map { cumulative ->
                        MelteNorVotesSelectorCell(
                            MelteNorVotesSelectorCellState(
                                answer = CumulativeAnswer(
                                    cumulatives = cumulative,
                                    votes = answers?.cumulativeAnswers
                                        ?.firstOrNull { it.cumulatives.label == cumulative.label }?.votes
                                        ?: 0,
                                ),
                                remainingVotes = answers?.remainingVotes(question.scaledAmount(maxVotes))
                                    ?: 0,
                            )
                        )
                    }.orEmpty()
                )
                add(
                    SpaceCell(
                        resources.getDimension(R.dimen.corp_action_voting_bottom_space).toInt(), 1
                    )
                )
            }
        } else {
            buildList {
                add(VelnoTroQuestionCell(description))
                add(SpaceCell(resources.getDimension(R.dimen.ds_spacer_32).toInt(), 1))
                add(VelnoTroRadioCell(
                VelnoTroRadioCellState(questionIndex, answers?.instruction, isValid)))
                add(SpaceCell(resources.getDimension(R.dimen.ds_padding_giant_xx).toInt(), 1))
            }
        }

        // `tryEmit` on a `MutableStateFlow` does not fail. The last argument is true only when at
        // least one candidate has more than zero votes. An equal state does not notify collectors
        // again.
        uiState.tryEmit(
            SelectedQuestionViewState(
                questionIndex = questionIndex,
                questionCount,
                cells,
                answers?.cumulativeAnswers?.any { it.votes > 0 } ?: false,
            )
        )
    }

    /**
     * Every candidate of the question gets the same `votes` value. If the question has no answer,
     * the list becomes empty and the answer is stored with a null instruction.
     */
    fun updateVotes(questionIndex: Int, votes: Long) {
        val answers = selectionsByIndex[questionIndex]?.cumulativeAnswers?.map {
            it.withVotes(votes)
        }.orEmpty()
        updateQuestionState(
            index = questionIndex,
            instruction = selectionsByIndex[questionIndex]?.instruction,
            cumulativeAnswers = answers,
        )
    }

    /**
     * Returns null before details are loaded or when the index is outside the question list.
     */
    fun getQuestion(questionIndex: Int) =
        details?.caDetails?.meetingDetails?.getOrNull(questionIndex)

    fun load() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Collectors see Loading before the fetch result arrives.
            questionsState.emit(LoadResult(LoadResult.Loading))
            // cancellation is rethrown so the coroutine stops instead of reporting a failure
            val result = try {
                Result.success(
                    repository.loadPage(
                        melteNorId,
                        false
                    ).also {
                        // These run only when `loadPage` returns. A reload therefore resets every
                        // existing answer to null, while a failed fetch leaves the earlier details
                        // and answers in place.
                        details = it
                        initSelections(it)
                    }.caDetails.meetingDetails.map {
                        VelnoTroQuestionCell(it.description)
                    }
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // Any other error becomes a failure result, which is emitted as
                // `LoadResult.Failure`.
                Result.failure(e)
            }
            result.fold(
                onSuccess = {
                    details?.let {
                        // The analytics call receives the meeting id, isin and the counts of
                        // orders and accounts as strings. It runs before the question list is
                        // emitted.
                        hintPresenter.showNewOrderMeet(
                            it.melteNorId.toString(),
                            it.isin,
                            it.orders.size.toString(),
                            it.accountDetails.size.toString(),
                        )
                    }
                    questionsState.emit(LoadResult(it))
                    if (uiState.value == null) {
                        val questions = details?.caDetails?.meetingDetails
                        val question = questions?.firstOrNull()
                        if (question != null)
                            renderQuestion(question, 0, true)
                    }
                },
                onFailure = {
                    questionsState.emit(LoadResult(LoadResult.Failure(it)))
                }
            )
        }
    }

    fun onBackPressed() {
        val current = getCurrentIndex()
        // From question 0 the screen gets a `ShowLoading` effect instead of a previous question.
        // When nothing has been rendered, the index is null and neither branch does anything.
        if (current == 0) {
            sendSingleEvent(ViewEffect.ShowLoading)
        } else {
            getCurrentIndex()?.minus(1)?.let {
                val question = getQuestion(it)
                if (question != null)
                    // The previous question is re-rendered from its stored answer and marked
                    // valid.
                    renderQuestion(question, it, true)
            }
        }
    }

    fun sendSingleEvent(event: ViewEffect) {
        // Sending happens in a coroutine because `send` on the unbuffered channel suspends until
        // the event is collected.
        viewModelScope.launch {
            events.send(event)
        }
    }

    fun updateQuestionState(
        index: Int,
        instruction: QuestionInstruction?,
        cumulativeAnswers: List<CumulativeAnswer>,
    ) {
        // The whole entry is replaced, so callers must pass the instruction and votes they want to
        // keep.
        selectionsByIndex[index] = VotingAnswerModel(index, instruction, cumulativeAnswers)
        val question = getQuestion(index)
        if (question != null)
            renderQuestion(question, index, true)
    }

    /**
     * Uses the selected account's balance, or zero when there are no details or no selected
     * account, which then limits every question's vote budget.
     */
    fun getMaxVotes(): BigDecimal = details?.selectedAccount?.balance ?: BigDecimal.ZERO

    fun showConfirmation() {
        // Does nothing when details have not been loaded.
        details?.let { fensaVio ->
            viewModelScope.launch {
                val result = try {
                    Result.success(
                        interactor.setState(
                            ConfirmationSummary(
                                fensaVio,
                                selectionsByIndex,
                            )
                        )
                    )
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that a cleared ViewModel does not report it as a
                    // declined vote.
                    throw e
                } catch (e: Throwable) {
                    Result.failure(e)
                }
                result.fold(
                    onSuccess = { events.send(ViewEffect.DismissDialog2) },
                    onFailure = {
                        events.send(
                            ViewEffect.ShowSnackbar(
                                ResourceText.ResIdText(
                                    resId = R.string.corp_action_hint_banner_status_declined)
                            )
                        )
                    }
                )
            }
        }
    }

    /** Back on the voting screen: the previous question, or leaving the vote from the first. */
    fun handleBack() = onBackPressed()

    /** Drops the votes cast on the current question's candidates. */
    fun clearVotes() {
        // Does nothing until a question is rendered. Otherwise it sets every candidate of the
        // current question to zero votes and keeps its instruction.
        getCurrentIndex()?.let { updateVotes(it, 0L) }
    }

    /** ACCEPT on the question at [index]: its candidates, if any, open with no votes cast. */
    fun expandInstruction(index: Int) {
        // For a question without candidates, this stores ACCEPT with an empty vote list, which
        // renders the short layout.
        val cumulatives = getQuestion(index)?.cumulatives.orEmpty()
        updateQuestionState(index, QuestionInstruction.ACCEPT, cumulatives.map { CumulativeAnswer(it) })
    }

    /** The question at [index] goes back to unanswered, its candidates closed. */
    fun collapseInstruction(index: Int) {
        updateQuestionState(index, null, emptyList())
    }

    /**
     * A choice on the current question: [id] is an instruction's name (the answer becomes that
     * instruction, without votes), or a candidate's label whose votes become [value].
     */
    fun selectYesNo(id: String, value: String) {
        // Ignored while no question is rendered.
        val index = getCurrentIndex() ?: return
        // The id must match an enum name exactly, case included; for example "ACCEPT" selects that
        // instruction and discards any votes.
        val instruction = QuestionInstruction.entries.firstOrNull { it.name == id }
        if (instruction != null) {
            updateQuestionState(index, instruction, emptyList())
        } else {
            // The candidate path needs an existing answer and a whole number. A value of "12" sets
            // 12 votes, while "abc" or "1.5" changes nothing; an id matching no label leaves the
            // list as it was.
            val answer = selectionsByIndex[index] ?: return
            val votes = value.toLongOrNull() ?: return
            updateQuestionState(
                index,
                answer.instruction,
                answer.cumulativeAnswers.map { if (it.cumulatives.label == id) it.withVotes(votes) else it },
            )
        }
    }
}
