/*
 * Implements SettingsStore by passing quiz answers to a StoryPackQuizApi repository. saveSettings
 * submits one answer, and getQuizAnswers looks up several.
 */
package inv.feature.sbercmsservice.impl.domain.interactor

import app.contentapi.SettingsStore
import feedback.api.StoryPackQuizApi
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal class QuizInteractorImpl(
    private val repository: StoryPackQuizApi
) : SettingsStore {

    override suspend fun saveSettings(
        storyPackId: Int,
        questionId: Int,
        answerId: Int,
        answer: String,
        isCorrect: Boolean
    ) {
        // The answer is saved even if the caller's scope is cancelled.
        withContext(NonCancellable) {
            repository.submitQuizAnswers(storyPackId, questionId, answerId, answer, isCorrect)
        }
    }

    /**
     * Each pair is fetched in turn, in list order, so result index i belongs to quizList[i]; an
     * empty list returns an empty list without calling the repository.
     */
    override suspend fun getQuizAnswers(quizList: List<Pair<Int, Int>>): List<Any> =
        quizList.map { repository.fetchQuizAnswers(it.first, it.second) }
}
