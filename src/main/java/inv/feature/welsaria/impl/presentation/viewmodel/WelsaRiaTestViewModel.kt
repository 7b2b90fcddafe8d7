/*
 * Loads a questionnaire by id and flattens its surveys into one list with an entry per question,
 * each with its answers unchecked, then publishes view states through items. questionnaireGroups
 * holds that flat list and is the state the other methods share. initData writes it, getGroupName
 * reads from it, and sendResults regroups it by survey into a TestCompletionRequest. The result of
 * that request goes to submitState. Because of this, sendResults does nothing useful until a load
 * through initData has finished.
 */
package inv.feature.welsaria.impl.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import connectivity.ConnectivityChecker
import util.time.DateFormatters
import inv.core.model.Environment
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.result2.LoadResult
import questionnaire.result.model.ClientResult
import questionnaire.result.model.InvClientAnswer
import questionnaire.result.model.InvQuestionAnswer
import questionnaire.result.model.TestCompletionRequest
import androidx.lifecycle.viewModelScope
import app.settings.DeviceInfoSource
import app.welsaria.viewstate.QuestionViewState
import app.welsaria.viewstate.WelsaRiaAnswer
import app.welsaria.viewstate.WelsaRiaQuestion
import mappers.toViewState

internal class WelsaRiaTestViewModel(
    private val repository: ConnectivityChecker,
    dependencies: DeviceInfoSource,
) : ViewModel() {

    /**
     * Read once at construction, so it does not change during the ViewModel's life.
     */
    val standType: Environment.StandType = dependencies.environment.standType

    var title: String = ""
        private set

    /**
     * Reset to 0 whenever initData starts a new load.
     */
    var currentIndex = 0

    /** Внутренний список для хранения обновленных ответов. */
    var questionnaireGroups: List<WelsaRiaQuestion>? = null
    /**
     * loadJob and lastRequestedId let initData skip a repeated load of the same id and cancel an
     * earlier one.
     */
    private var loadJob: Job? = null
    private var lastRequestedId: String? = null

    val mutableItems = MutableLiveData<LoadResult<List<QuestionViewState>?>>()
    val items: MutableLiveData<LoadResult<List<QuestionViewState>?>> = mutableItems

    private val mutableSubmitState = MutableLiveData<LoadResult<ClientResult>>()
    val submitState: MutableLiveData<LoadResult<ClientResult>> = mutableSubmitState

    /** Отправка на бэк. ID попытки всегда берётся из первого вопроса. */
    fun sendResults() {
        // Nothing is sent before a load has produced questions or when the list is empty.
        val items = questionnaireGroups ?: return
        if (items.isEmpty()) return

        // Questions are regrouped by surveyId in order of first appearance. For example, surveyIds
        // [5, 5, 7] give two client answers: survey 5 with two question answers and survey 7 with
        // one. Each question answer lists only the ids of answers that are checked.
        val dto = TestCompletionRequest(
            attemptId = items.first().attemptId,
            clientAnswers = items
                .distinctBy { it.surveyId } // Убираем дубликаты опросов, но сохраняем их уникальность
                .map { group ->
                    InvClientAnswer(
                        surveyId = group.surveyId,
                        code = group.code,
                        type = group.type,
                        // Все вопросы из этого опроса
                        questionAnswers = items
                            .filter { it.surveyId == group.surveyId }
                            .map { singleQuestion ->
                                InvQuestionAnswer(
                                    questionId = singleQuestion.questionId,
                                    answerIds = singleQuestion.answers
                                        .filter { it.isChecked }
                                        .map { it.answerId },
                                )
                            }
                    )
                },
        )
        viewModelScope.launch {
            try {
                val response = repository.submitTest(dto)
                mutableSubmitState.value = LoadResult(response)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                mutableSubmitState.value = LoadResult(LoadResult.Failure(t))
            }
        }
    }

    fun initData(id: String) {
        // A load is skipped only when the same id last loaded successfully. After a failure, or
        // while an earlier load of that id has not yet produced data, the call starts a new load.
        if (lastRequestedId == id && mutableItems.value?.isSuccess == true) {
            // Данные уже загружены
        } else {
            // Cancelling first stops a stale response from overwriting questionnaireGroups and
            // items for the new id.
            loadJob?.cancel() // Защита от параллельных запросов
            lastRequestedId = id
            currentIndex = 0
            loadJob = viewModelScope.launch {
                try {
                    val response = repository.fetchQuestions(id)
                    // Only the first survey is used. If there is none, questionnaireGroups becomes
                    // null and items receives a successful result holding null.
                    val survey = response.surveys.firstOrNull()
                    questionnaireGroups = survey?.let { s ->
                        val details = s.surveyDetails
                        // Инициализация начальных данных
                        val aa = buildList {
                            for (questionnaire in details.surveys) {
                                for (question in questionnaire.questions) {
                                    add(
                                        WelsaRiaQuestion(
                                            attemptId = details.attemptId ?: 0L,
                                            surveyId = questionnaire.id ?: 0L,
                                            questionId = question.id ?: 0L,
                                            type = questionnaire.type,
                                            text = question.text,
                                            code = s.code,
                                            hasMultipleCorrectAnswers = question.hasMultipleCorrectAnswers,
                                            answers = question.answers.map { answer ->
                                                WelsaRiaAnswer(
                                                    answerId = answer.id ?: 0L,
                                                    text = answer.text,
                                                    isChecked = false, // Сбрасываем "залипание"
                                                    note = answer.note,
                                                )
                                            },
                                        )
                                    )
                                }
                            }
                        }
                        aa
                    }
                    // The title is set from the same survey, or to empty when there is none.
                    title = survey?.additionalTitle.orEmpty()
                    // Each flat question maps to one view state in the same order, so list
                    // positions match indices into questionnaireGroups.
                    mutableItems.value = LoadResult(questionnaireGroups?.map(WelsaRiaQuestion::toViewState))
                } catch (e: CancellationException) {
                    throw e
                } catch (t: Throwable) {
                    mutableItems.value = LoadResult(LoadResult.Failure(t))
                }
            }
        }
    }

    /**
     * Returns the text of the question at that position. It gives an empty string for an index out
     * of range or before any load.
     */
    fun getGroupName(index: Int): String = questionnaireGroups?.getOrNull(index)?.text.orEmpty()
}
