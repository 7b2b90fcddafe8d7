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
 * The tutorials content as the course, lesson and test screens ask for it.
 */
interface LessonRepository {
    /** Sends the feedback queued so far, so that the textbook loaded next reflects it. */
    suspend fun prepareTopics()
    suspend fun fetchTextbook(): TextbookModel
    suspend fun getCourses(): CoursesModel
    suspend fun sendFeedback(bannerId: Int, event: FeedbackType)
    suspend fun getTopic(contentId: Int?, tag: String?): TopicUiModel
    suspend fun getLessonData(contentId: Int?, tag: String?): LessonItem
    suspend fun getTest(contentId: Int?, tag: String?): TestModel
    suspend fun checkAnswer(lessonId: Int, questionId: Int, answerIds: List<Int>): TestCheckedAnswerModel
    suspend fun getTestResult(testId: Int): TestResultModel
    fun onTestChecked()
}
