/*
 * Drives a quiz screen. reload fetches the test and publishes the question at currentIndex.
 * acceptAnswer sends the selected answer ids for checking and republishes that question with its
 * verdict. nextQuestion either moves forward or, after the last question, requests the overall
 * result. The mutable fields carry progress between these calls: attemptId, questions,
 * currentIndex and selectedAnswers. The answer check and the result request each run in the stored
 * job, which cancel can stop.
 */
package inv.feature.tutorials.impl.presentation.fragment.test

import app.education.analytics.EducationEvents
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import inv.core.android.livedata.SingleLiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mapper.QuestionMapper
import mapper.TestResultMapper
import repository.LessonRepository
import app.result2.LoadResult
import app.result.state.QuestionVo
import app.result.state.ResultState
import app.result.state.TestVo
import java.util.concurrent.CancellationException
import mapper.GetSelectionQuery

class TestViewModel(
    val repository: LessonRepository,
    val resultMapper: TestResultMapper,
    val analytics: EducationEvents,
    val questionMapper: QuestionMapper,
    val sourceId: String?,
): ViewModel() {

    /**
     * Holds the loading, failure or loaded test state; reload, acceptAnswer and nextQuestion each
     * replace it with a whole new TestVo.
     */
    internal val mutableState = MutableLiveData<LoadResult<TestVo>>()
    val state: LiveData<LoadResult<TestVo>> = mutableState

    private val mutableResultEvent = SingleLiveEvent<TestResultState>()
    val resultEvent = mutableResultEvent

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableErrorEvent = SingleLiveEvent<Unit>()
    val errorEvent = mutableErrorEvent

    var questions: MutableList<QuestionVo>? = null
    var attemptId: Int? = null
    var currentIndex = 0
    /**
     * Collects the answer ids picked for the current question; acceptAnswer sends them and then
     * swaps in a fresh list.
     */
    var selectedAnswers = mutableListOf<Int>()
    var testCode: String? = null
    var job: Job? = null

    /**
     * Falls back to 0 until an id is known, so the repository and analytics calls always get a
     * number.
     */
    fun getAttemptId() = attemptId ?: 0

    /** The test's id, which the result screen and the close dialog name the test by. */
    fun entryPoint(): Int = getAttemptId()

    /** Stops the pending answer check or result request and ends the loading state. */
    fun cancel() {
        job?.cancel()
        mutableLoading.value = false
    }

    fun reload() {
        mutableState.value = LoadResult(LoadResult.Loading)
        viewModelScope.launch {
            val testDetails = try {
                repository.getTest(attemptId, testCode)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                analytics.logTestErrorShown(
                    getAttemptId(),
                    testCode,
                    e,
                    sourceId
                )
                mutableState.value = LoadResult(LoadResult.Failure(e))
                return@launch
            }
            // From here on, every repository call keyed by getAttemptId uses the id the server
            // returned.
            attemptId = testDetails.contentId
            val questionList = questionMapper.convertAll(testDetails.question).toMutableList()
            mutableState.value = LoadResult(
                TestVo(
                    completedQuestions = buildQuestionStates(
                        currentQuestion = currentIndex,
                        questions = questionList
                    ),
                    currentQuestionIndex = currentIndex,
                    questionVo = questionList[currentIndex],
                    totalQuestions = questionList.size
                )
            )
            // The list is stored only after a successful load; until then, questions?.set in
            // acceptAnswer does nothing, and nextQuestion goes straight to checkTest.
            this@TestViewModel.questions = questionList
            analytics.logTestShown(sourceId)
        }
    }

    fun acceptAnswer(question: TestVo) {
        // Kept in job so that cancel can stop the check while it is in flight.
        job = viewModelScope.launch {
            val checkedAnswer = try {
                repository.checkAnswer(
                    lessonId = getAttemptId(),
                    questionId = question.questionVo.id,
                    answerIds = selectedAnswers
                )
            // todo проверить работу ошибки
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                analytics.logTestQuestionError(
                    getAttemptId(),
                    question.questionVo.id
                )
                mutableErrorEvent.value = null
                mutableLoading.value = false
                return@launch
            }

            // For example, correct ids [3, 5] and selected [5, 3] give isCorrectAnswerGiven true,
            // while selected [3] gives false.
            val r: QuestionVo = question.questionVo.copy(
                checkedAnswer = checkedAnswer,
                acceptedAnswerIds = selectedAnswers,
                isCorrectAnswerGiven = areSetsEqual(list1 = checkedAnswer.correctAnswerIds, list2 = selectedAnswers)
            )
            // Stores the checked copy back into the list, so buildQuestionStates and later screens
            // see this question's verdict.
            questions?.set(currentIndex, r)

            mutableState.value = LoadResult(value = question.copy(
                questionVo = r,
                completedQuestions = buildQuestionStates(
                    currentQuestion = currentIndex,
                    questions = questions ?: emptyList()
                )
            ))

            // A new list is assigned rather than clearing the old one, because the copied
            // QuestionVo still refers to the old list as acceptedAnswerIds.
            selectedAnswers = mutableListOf()
            mutableLoading.value = false
        }
    }

    fun nextQuestion() {
        // The test is checked after its last question; before that the next question shows.
        val list = questions
        // Checking against lastIndex means that on the last question, or when nothing is loaded,
        // the test result is requested instead.
        if (list != null && currentIndex < list.lastIndex) {
            currentIndex++
            mutableState.value = LoadResult(TestVo(buildQuestionStates(currentIndex, list), currentIndex, list[currentIndex], list.size))
            return
        }
        job = viewModelScope.launch {
            checkTest()
        }
    }

    suspend fun checkTest() {
        mutableLoading.value = true
        val result = try {
            repository.getTestResult(getAttemptId())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            mutableErrorEvent.value = null
            mutableLoading.value = false
            return
        }
        // Reached only when the result arrives; a failure returns early, before the repository is
        // told the test was checked.
        repository.onTestChecked()
        mutableResultEvent.value = TestResultState.Loaded(resultMapper.map(testResult = result))
    }

    private companion object {

        // Null when there is nothing to compare against yet
        fun areSetsEqual(list1: List<Int>?, list2: List<Int>?): Boolean? {
            // Returns null when there are no correct ids yet, and false when nothing was accepted
            // or the sizes differ. Comparing sizes as well as sets means that [1, 2] against [1,
            // 2, 2] is false.
            return list1?.let { list2 != null && list1.size == list2.size &&
                    list1.toSet() == list2.toSet()
            }
        }

        // The current question is marked separately; the others by how their answer was checked
        fun buildQuestionStates(
            currentQuestion: Int,
            questions: List<QuestionVo>
        ): ArrayList<ResultState> {
            val list: List<QuestionVo> = questions
            return ArrayList<ResultState>(list.size).also { states ->
                for (index in list.indices) {
                    val question: QuestionVo = list[index]
                    states += when {
                        // The flag is true while the question is unchecked or answered correctly,
                        // and false only after a wrong answer.
                        index == currentQuestion -> {
                            ResultState.Current(
                                areSetsEqual(
                                    question.checkedAnswer?.correctAnswerIds,
                                    question.acceptedAnswerIds
                                ) != false,
                            )
                        }
                        // For example, with three questions, the current one at index 1, question
                        // 0 answered correctly and question 2 unchecked, the result is [Initial,
                        // Current(true), Loading].
                        areSetsEqual(
                            list1 = question.checkedAnswer?.correctAnswerIds,
                            list2 = question.acceptedAnswerIds
                        ) == true -> ResultState.Initial.INSTANCE
                        areSetsEqual(
                            list1 = question.checkedAnswer?.correctAnswerIds,
                            list2 = question.acceptedAnswerIds
                        ) == false -> ResultState.Empty.INSTANCE
                        else -> ResultState.Loading.INSTANCE
                    }
                }
            }
        }
    }
}
