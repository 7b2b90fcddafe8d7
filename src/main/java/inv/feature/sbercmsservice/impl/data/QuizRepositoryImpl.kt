/*
 * Stores quiz answers in a ConfigStore as one StoryPackQuizAnswers entry per campaign and
 * creative, mapping each page id to the chosen component and whether it was correct.
 * submitQuizAnswers reads, updates and writes back that entry on the IO dispatcher, and
 * fetchQuizAnswers reads it on the same dispatcher.
 */
package inv.feature.sbercmsservice.impl.data

import app.coroutines.DispatcherProvider
import inv.feature.sbercmsservice.api.domain.models.quiz.StoryPackQuizAnswers
import inv.feature.sbercmsservice.api.domain.models.quiz.UserAnswer
import kotlinx.coroutines.withContext
import feedback.api.StoryPackQuizApi
import cache.timeout.ConfigStore

class QuizRepositoryImpl(
    private val cache: ConfigStore,
    private val dispatchers: DispatcherProvider
): StoryPackQuizApi {

    override suspend fun submitQuizAnswers(campaignId: Int, creativeId: Int, pageId: Int, componentId: String, isCorrectAnswer: Boolean) {
        withContext(dispatchers.getIoDispatcher()) {
            // There is one entry per campaign and creative, so all pages of a creative share it.
            // fetchQuizAnswers builds the same key.
            val key = "QuizCache_${campaignId}_${creativeId}"
            val quizAnswers = cache.get(key, StoryPackQuizAnswers::class.java)
            // The first answer for a creative creates the entry with a one-page map, kept mutable
            // so later pages can be added.
            if (quizAnswers == null) {
                cache.put(key, StoryPackQuizAnswers(campaignId, creativeId, mutableMapOf(pageId to UserAnswer(componentId, isCorrectAnswer))), null)
            } else {
                // A repeated answer for the same page replaces the earlier one: answering page 2
                // twice keeps only the last answer.
                quizAnswers.pageToAnswer[pageId] = UserAnswer(componentId, isCorrectAnswer)
                cache.put(key, quizAnswers, null)
            }
        }
    }

    override suspend fun fetchQuizAnswers(campaignId: Int, creativeId: Int): StoryPackQuizAnswers? = withContext(dispatchers.getIoDispatcher()) {
        val key = "QuizCache_${campaignId}_${creativeId}"
        val quizAnswers = cache.get(key, StoryPackQuizAnswers::class.java)
        return@withContext quizAnswers
    }

}
