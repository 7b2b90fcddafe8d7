package tutorialdata

import inv.feature.tutorials.impl.data.model.request.QuestionCheckRequest
import inv.feature.tutorials.impl.data.model.response.courses.CoursesResponse
import inv.feature.tutorials.impl.data.model.response.lesson.LessonResponse
import inv.feature.tutorials.impl.data.model.response.test.TestCheckQuestionResponse
import inv.feature.tutorials.impl.data.model.response.test.TestResponse
import inv.feature.tutorials.impl.data.model.response.test.TestResultResponse
import inv.feature.tutorials.impl.data.model.response.textbook.TextbookResponse
import inv.feature.tutorials.impl.data.model.response.textbook.TextbookResponseOld
import inv.feature.tutorials.impl.data.model.response.topic.TopicResponse
import inv.network.annotation.IgnoreBodyUnwrapping
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The tutorials content endpoints (textbook, courses, topics, lessons and tests) on the tutorials
 * url. Every call takes the rqUid and rqTm headers; the tag lookups and the lists also take the
 * platform, its version and the app version, as the article endpoints do.
 */
internal interface TutorialApi {

    @IgnoreBodyUnwrapping
    @GET("bro-content-api/cdl/lessons/{id}")
    suspend fun getLesson(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rsTm: String,
        @Path("id") lessonId: Int,
    ): LessonResponse

    @IgnoreBodyUnwrapping
    @GET("bro-content-api/cdl/lessons/tag/{tag}")
    suspend fun getLessonByTag(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rsTm: String,
        @Header("channel") os: String,
        @Header("platformVersion") vc: String,
        @Header("appVersion") av: String,
        @Path("tag") tag: String,
    ): LessonResponse

    @IgnoreBodyUnwrapping
    @GET("bro-content-api/cdl/tests/{id}")
    suspend fun getTest(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rsTm: String,
        @Path("id") testId: Int,
    ): TestResponse

    @IgnoreBodyUnwrapping
    @GET("bro-content-api/cdl/tests/tag/{tag}")
    suspend fun getTestByTag(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rsTm: String,
        @Header("channel") os: String,
        @Header("platformVersion") vc: String,
        @Header("appVersion") av: String,
        @Path("tag") tag: String,
    ): TestResponse

    @IgnoreBodyUnwrapping
    @POST("bro-content-api/cdl/tests/{testId}/questions/{questionId}/check")
    suspend fun checkQuestion(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rsTm: String,
        @Path("testId") testId: Int,
        @Path("questionId") questionId: Int,
        @Body body: QuestionCheckRequest,
    ): TestCheckQuestionResponse

    @IgnoreBodyUnwrapping
    @POST("bro-content-api/cdl/tests/{testId}/check")
    suspend fun checkTest(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rsTm: String,
        @Path("testId") testId: Int,
    ): TestResultResponse

    @IgnoreBodyUnwrapping
    @GET("bro-content-api/cdl/courses")
    suspend fun getCourses(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rsTm: String,
        @Header("channel") os: String,
        @Header("platformVersion") vc: String,
        @Header("appVersion") av: String,
    ): CoursesResponse

    @IgnoreBodyUnwrapping
    @GET("bro-content-api/cdl/topics/{id}")
    suspend fun getTopic(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rsTm: String,
        @Path("id") topicId: Int,
    ): TopicResponse

    @IgnoreBodyUnwrapping
    @GET("bro-content-api/cdl/topics/tag/{tag}")
    suspend fun getTopicByTag(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rsTm: String,
        @Header("channel") os: String,
        @Header("platformVersion") vc: String,
        @Header("appVersion") av: String,
        @Path("tag") tag: String,
    ): TopicResponse

    @IgnoreBodyUnwrapping
    @GET("bro-content-api/cdl/textbook")
    suspend fun getTextbook(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rsTm: String,
        @Header("channel") os: String,
        @Header("platformVersion") vc: String,
        @Header("appVersion") av: String,
    ): TextbookResponse

    @IgnoreBodyUnwrapping
    @GET("bro-content-api/cdl/textbook/old")
    suspend fun getTextbookOld(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rsTm: String,
        @Header("channel") os: String,
        @Header("platformVersion") vc: String,
        @Header("appVersion") av: String,
    ): TextbookResponseOld
}
