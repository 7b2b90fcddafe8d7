/*
 * Passes each LessonRepository call straight to the TutorialRepository it wraps, often under
 * another name (getTopic to getTopicDetail, getTestResult to checkTest, prepareTopics to
 * flushFeedbacks), with no mapping of its own. Only onTestChecked is not suspending, so it reaches
 * the remote's suspending clearCache by launching it on a scope of its own.
 */
package repository

import app.courses.CoursesModel
import inv.feature.peldeza.api.domain.model.FeedbackType
import lesson.model.LessonItem
import test.model.TestCheckedAnswerModel
import test.model.TestModel
import test.model.TestResultModel
import textbook.TextbookModel
import topic.model.TopicUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The screens' [LessonRepository] over the server content of [remote]. A checked test changes the
 * progress that the textbook, courses and topics show, so it drops the content loaded so far.
 */
class LessonStore(private val remote: TutorialRepository) : LessonRepository {

    /**
     * The SupervisorJob keeps one failed clearCache from cancelling the scope, so later
     * onTestChecked calls can still launch; Dispatchers.IO runs the clear off the caller's thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override suspend fun prepareTopics() = remote.flushFeedbacks()

    override suspend fun fetchTextbook(): TextbookModel = remote.getTextbook()

    override suspend fun getCourses(): CoursesModel = remote.getCourses()

    override suspend fun sendFeedback(bannerId: Int, event: FeedbackType) = remote.sendFeedback(bannerId, event)

    override suspend fun getTopic(contentId: Int?, tag: String?): TopicUiModel = remote.getTopicDetail(contentId, tag)

    override suspend fun getLessonData(contentId: Int?, tag: String?): LessonItem = remote.getLesson(contentId, tag)

    override suspend fun getTest(contentId: Int?, tag: String?): TestModel = remote.getTest(contentId, tag)

    override suspend fun checkAnswer(lessonId: Int, questionId: Int, answerIds: List<Int>): TestCheckedAnswerModel =
        remote.checkQuestion(lessonId, questionId, answerIds)

    override suspend fun getTestResult(testId: Int): TestResultModel = remote.checkTest(testId)

    override fun onTestChecked() {
        // onTestChecked returns before the clear runs, so a load started right after it may still
        // get the content loaded before.
        scope.launch { remote.clearCache() }
    }
}
