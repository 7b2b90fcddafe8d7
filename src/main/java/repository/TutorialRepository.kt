package repository

import app.courses.CoursesModel
import inv.feature.peldeza.api.domain.model.FeedbackType
import lesson.model.LessonItem
import test.model.TestCheckedAnswerModel
import test.model.TestModel
import test.model.TestResultModel
import textbook.TextbookModel
import topic.model.TopicUiModel

/**
 * The tutorials content from the server (textbook, courses, topics, lessons and tests), looked up
 * by content id or by tag, and the feedback that the screens send back.
 */
interface TutorialRepository {
    suspend fun getLesson(contentId: Int?, tag: String?): LessonItem
    suspend fun sendFeedback(id: Int, type: FeedbackType)
    suspend fun flushFeedbacks()
    suspend fun checkQuestion(testId: Int, questionId: Int, answerIds: List<Int>): TestCheckedAnswerModel
    suspend fun checkTest(testId: Int): TestResultModel
    suspend fun getTest(contentId: Int?, tag: String?): TestModel
    suspend fun getCourses(): CoursesModel
    suspend fun getTopicDetail(contentId: Int?, tag: String?): TopicUiModel
    suspend fun getTextbook(): TextbookModel
    suspend fun clearCache()
}
