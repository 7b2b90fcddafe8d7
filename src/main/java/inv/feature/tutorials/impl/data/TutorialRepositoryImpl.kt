/*
 * Serves tutorial content (lessons, tests, topics, courses, textbook) by reading a local cache
 * first and otherwise calling the tutorial API, validating the response and converting it to
 * models. Public loaders switch to the IO dispatcher and route through fetchContent, which picks
 * an id path or a tag path. Both paths feed one of two generic loaders that share the same
 * sequence: cache lookup, network call, checkResponse, mapping, cache save. Tag paths also require
 * the tag deeplink toggle and send OS, SDK level and app name headers. Feedback calls bypass the
 * cache and run under NonCancellable.
 */
package inv.feature.tutorials.impl.data

import android.accounts.NetworkErrorException
import android.os.Build

import app.error.ContentSource
import app.coroutines.DispatcherProvider
import app.courses.CoursesModel
import app.features.FeatureToggles
import app.feedback3.FeedbackDelegate
import app.version.AppVersion
import app.tutorials.mapping.CoursesBodyMapper
import app.tutorials.mapping.LessonConverter
import app.tutorials.mapping.TestCheckResponseMapper
import app.tutorials.mapping.TestConverter
import app.tutorials.mapping.TestResultConverter
import app.tutorials.mapping.TextbookBodyMapper
import app.tutorials.mapping.TextbookBodyOldMapper
import app.tutorials.mapping.TopicConverter
import app.clicks.DateParser
import inv.feature.tutorials.core.domain.model.ErrorType
import inv.feature.tutorials.core.domain.model.TagDisabledException
import inv.feature.tutorials.core.domain.model.TutorialUnavailableException
import inv.feature.tutorials.feedback.api.domain.model.FeedbackType
import inv.feature.tutorials.impl.data.model.request.QuestionCheckAnswerItem
import inv.feature.tutorials.impl.data.model.request.QuestionCheckRequest
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.network.apollo.ApolloParam
import tutorialdata.LessonCache
import tutorialdata.TutorialApi
import repository.TutorialRepository
import lesson.model.LessonItem
import test.model.TestCheckedAnswerModel
import test.model.TestModel
import test.model.TestResultModel
import textbook.TextbookBody2
import topic.model.TopicUiModel
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Implements TutorialRepository by combining LessonCache, TutorialApi, one converter per content
 * kind and the FeatureToggles that gate courses and tag deeplinks.
 */
internal class TutorialRepositoryImpl(
    private val connectionInteractor: ConnectionInteractor,
    internal val tutorialApi: TutorialApi,
    private val dispatchers: DispatcherProvider,
    private val cache: LessonCache,
    private val textbookConverter: TextbookBodyMapper,
    private val textbookConverterOld: TextbookBodyOldMapper,
    private val converter: TopicConverter,
    private val mapper: LessonConverter,
    internal val unusedMapper: TestConverter,
    private val questionConverter: TestCheckResponseMapper,
    private val testResultConverter: TestResultConverter,
    private val appConfig: AppVersion,
    internal val environment: FeatureToggles,
    private val feedbackSender: FeedbackDelegate,
    private val coursesConverter: CoursesBodyMapper,
) : TutorialRepository {

    /**
     * Fails fast before any request. Every status other than AVAILABLE throws
     * NetworkErrorException, so callers treat a missing connection as an exception rather than an
     * empty result.
     */
    internal fun checkConnection() {
        val connection = connectionInteractor.status
        if (connection != ConnectionInteractor.InternetStatus.AVAILABLE) {
            throw NetworkErrorException()
        }
    }

    /**
     * Enforces that exactly one of contentId or tag is given. For example, contentId=5 with
     * tag=null calls byId(5), while giving both or neither throws IllegalArgumentException before
     * any cache or network access.
     */
    internal suspend fun <R> fetchContent(
        contentId: Int?,
        tag: String?,
        byId: suspend (Int) -> R,
        byTag: suspend (String) -> R
    ): R {
        return when {
            contentId != null && tag != null ->
                throw IllegalArgumentException("Only one of contentId or tag must not be null")

            contentId != null ->
                byId(contentId)

            tag != null ->
                byTag(tag)

            else ->
                throw IllegalArgumentException("contentId or tag must not be null")
        }
    }

    /**
     * A null tag always passes. The byTag lambdas call this with a non-null tag, so there only the
     * deeplink toggle decides, and a disabled toggle throws TagDisabledException before the cache
     * is read.
     */
    internal fun checkTagEnabled(tag: String?) {
        if (!environment.isTagDeeplinksEnabled() && tag != null) {
            throw TagDisabledException()
        }
    }

    /**
     * Generic id-path loader. A non-null cache hit returns at once and skips both the network and
     * checkResponse. If either the cache function or its result is null, the request goes to the
     * network with a fresh rqUid and rsTm. Because checkResponse and the mapper run before
     * saveToCache, a rejected response or a null body throws and nothing is cached.
     */
    suspend fun <C, T : ContentSource, R> getContent(
        request: C,
        loadFromCache: ((C) -> R?)?,
        saveToCache: ((C, R) -> Unit)?,
        loadFromNetwork: suspend (String, String, C) -> T,
        mapper: (T) -> R
    ): R {
        // Пытаемся загрузить данные из кеша
        loadFromCache?.invoke(request)?.let { return it }

        // Загружаем данные из сетки
        val result = loadFromNetwork(
            ApolloParam.rqUid(),
            ApolloParam.rsTm(),
            request
        )

        // Проверяем успешность ответа
        DateParser.checkResponse(
            environment,
            result,
            ErrorType.TUTORIAL_UNAVAILABLE
        )

        // Маппим результат
        val mappedResult = mapper(result)

        // Сохраняем в кеш
        saveToCache?.invoke(request, mappedResult)

        return mappedResult
    }

    /**
     * Same cache, check, map and save sequence as getContent, but loadFromNetwork receives three
     * extra header values between rsTm and the request: the literal "Android", the SDK level as
     * text (SDK 33 becomes "33") and appConfig.name. Any API method passed by reference must take
     * its parameters in exactly that order.
     */
    private suspend fun <C, T : ContentSource, R> getContentWithAdditionalHeaders(
        request: C,
        loadFromCache: ((C) -> R?)?,
        saveToCache: ((C, R) -> Unit)?,
        loadFromNetwork: suspend (String, String, String, String, String, C) -> T,
        mapper: (T) -> R
    ): R {
        // Пытаемся загрузить данные из кеша
        loadFromCache?.invoke(request)?.let { return it }

        // Загружаем данные из сетки
        val result = loadFromNetwork(
            ApolloParam.rqUid(),
            ApolloParam.rsTm(),
            "Android",
            Build.VERSION.SDK_INT.toString(),
            appConfig.name,
            request
        )

        // Проверяем успешность ответа
        DateParser.checkResponse(
            environment,
            result,
            ErrorType.TUTORIAL_UNAVAILABLE
        )

        // Маппим результат
        val mappedResult = mapper(result)

        // Сохраняем в кеш
        saveToCache?.invoke(request, mappedResult)

        return mappedResult
    }

    override suspend fun getLesson(
        contentId: Int?,
        tag: String?
    ): LessonItem {

        // Runs on the IO dispatcher. The id path sends only rqUid and rsTm, while the tag path
        // first checks the deeplink toggle and then sends the extra headers. Both paths map the
        // body through LessonConverter, and requireNotNull throws when a checked response carries
        // no body.
        return withContext(dispatchers.getIoDispatcher()) {
            fetchContent(
                contentId = contentId,
                tag = tag,
                byId = { id ->
                    getContent(
                        request = id,
                        loadFromCache = cache::getLessonById,
                        saveToCache = cache::setLessonById,
                        loadFromNetwork = { rqUid, rsTm, lessonId ->
                            tutorialApi.getLesson(
                                rqUid = rqUid,
                                rsTm = rsTm,
                                lessonId = lessonId
                            )
                        },
                        mapper = { mapper.convert(requireNotNull(it.body)) }
                    )
                },
                byTag = { tag ->
                    checkTagEnabled(tag)
                    getContentWithAdditionalHeaders(
                        request = tag,
                        loadFromCache = cache::getLessonByTag,
                        saveToCache = cache::setLessonByTag,
                        loadFromNetwork = tutorialApi::getLessonByTag,
                        mapper = { mapper.convert(requireNotNull(it.body)) }
                    )
                }
            )
        }
    }

    /**
     * NonCancellable lets the feedback be queued even if the caller's scope is cancelled mid-call.
     */
    override suspend fun sendFeedback(id: Int, type: FeedbackType) = withContext(NonCancellable) {

        // LIKE and DISLIKE are wrapped in a FeedbackAction and queued with addFeedbackAction.
        // Every other type is handed to submitFeedback with the raw id and type.
        when (type) {
            FeedbackType.LIKE -> {
                val like = FeedbackAction.Like(id)
                feedbackSender.addFeedbackAction(like)
            }

            FeedbackType.DISLIKE -> {
                val dislike = FeedbackAction.DisLike(id)
                feedbackSender.addFeedbackAction(dislike)
            }

            // Every other type (done, click, is_closed, is_read, ...) goes to the same sender.
            else -> feedbackSender.submitFeedback(id, type)
        }

        // Makes the withContext block yield Unit, so the function's inferred return type stays
        // Unit whichever branch ran.
        return@withContext
    }

    /**
     * dismissFeedback runs under NonCancellable, so a flush that has started still reaches the
     * sender if the calling scope is cancelled.
     */
    override suspend fun flushFeedbacks() {
        withContext(NonCancellable) {
            feedbackSender.dismissFeedback()
        }
    }

    override suspend fun checkQuestion(
        testId: Int,
        questionId: Int,
        answerIds: List<Int>
    ): TestCheckedAnswerModel {

        return withContext(dispatchers.getIoDispatcher()) {
            // Each answer id becomes one QuestionCheckAnswerItem, so answerIds [3, 7] produce two
            // items in one request. An empty list sends a request with no items.
            val request = QuestionCheckRequest(answerIds.map { QuestionCheckAnswerItem(it) })

            tutorialApi.checkQuestion(
                rqUid = ApolloParam.rqUid(),
                rsTm = ApolloParam.rsTm(),
                testId = testId,
                questionId = questionId,
                body = request
            ).let(TestCheckResponseMapper::toAnswerModel)
        }
    }

    /**
     * Checks a whole test by id on the IO dispatcher and converts the response with
     * testResultConverter. Nothing is read from or written to the cache.
     */
    override suspend fun checkTest(testId: Int): TestResultModel {
        return withContext(dispatchers.getIoDispatcher()) {
            tutorialApi.checkTest(
                rqUid = ApolloParam.rqUid(),
                rsTm = ApolloParam.rsTm(),
                testId = testId
            ).let(testResultConverter::convert)
        }
    }

    // Tests
    override suspend fun getTest(
        contentId: Int?,
        tag: String?
    ): TestModel {
        // Follows the same id-or-tag routing as getLesson but uses the test cache entries and the
        // TestConverter held in unusedMapper for both paths.
        return withContext(dispatchers.getIoDispatcher()) {
            fetchContent(
                contentId = contentId,
                tag = tag,
                byId = { id ->
                    getContent(
                        request = id,
                        loadFromCache = cache::getTestById,
                        saveToCache = cache::setTestById,
                        loadFromNetwork = { rqUid, rsTm, testId ->
                            tutorialApi.getTest(rqUid, rsTm, testId)
                        },
                        mapper = { unusedMapper.convert(requireNotNull(it.body)) }
                    )
                },

                byTag = { tag ->
                    checkTagEnabled(tag)
                    getContentWithAdditionalHeaders(
                        request = tag,
                        loadFromCache = cache::getTestByTag,
                        saveToCache = cache::setTestByTag,
                        loadFromNetwork = tutorialApi::getTestByTag,
                        mapper = { unusedMapper.convert(requireNotNull(it.body)) }
                    )
                }
            )
        }
    }

    /** Cursos */
    override suspend fun getCourses(): CoursesModel {
        // The order matters here. The courses toggle is checked first and throws
        // TutorialUnavailableException with COURSES_UNAVAILABLE; then the connection is required
        // even when the cache could answer. Only a cache miss reaches the API.
        return withContext(dispatchers.getIoDispatcher()) {
            if (!environment.isCoursesSectionEnabled()) {
                throw TutorialUnavailableException(ErrorType.COURSES_UNAVAILABLE, null)
            }
            checkConnection()

            cache.getCourses()
                ?: run {
                    val coursesResponse = tutorialApi.getCourses(
                        rqUid = ApolloParam.rqUid(),
                        rsTm = ApolloParam.rsTm(),
                        os = "Android",
                        vc = Build.VERSION.SDK_INT.toString(),
                        av = appConfig.name
                    )
                    // Uses COURSES_UNAVAILABLE rather than TUTORIAL_UNAVAILABLE, so a failed
                    // response is reported as a courses error. The converted body is cached only
                    // after this check and the null-body check pass.
                    DateParser.checkResponse(environment, coursesResponse, ErrorType.COURSES_UNAVAILABLE)
                    val coursesBody = coursesConverter.convert(requireNotNull(coursesResponse.body))
                    cache.setCourses(coursesBody)
                    coursesBody
                }
        }
    }

    /** Topic */
    override suspend fun getTopicDetail(
        contentId: Int?,
        tag: String?
    ): TopicUiModel {
        return withContext(dispatchers.getIoDispatcher()) {
            // Connectivity is checked before fetchContent, so a topic request fails with
            // NetworkErrorException offline even if the topic is already cached.
            checkConnection()

            fetchContent(
                contentId = contentId,
                tag = tag,
                byId = { id ->
                    getContent(
                        request = id,
                        loadFromCache = cache::getTopicByIdDetail,
                        saveToCache = cache::setTopicByIdDetail,
                        loadFromNetwork = { rqUid, rsTm, topicId ->
                            tutorialApi.getTopic(rqUid, rsTm, topicId)
                        },
                        mapper = { converter.convert(requireNotNull(it.body)) }
                    )
                },

                byTag = { tag ->
                    checkTagEnabled(tag)
                    getContentWithAdditionalHeaders(
                        request = tag,
                        loadFromCache = cache::getTopicByTagDetail,
                        saveToCache = cache::setTopicByTagDetail,
                        loadFromNetwork = { rqUid, rsTm, os, vc, av, tag ->
                            tutorialApi.getTopicByTag(
                                rqUid = rqUid,
                                rsTm = rsTm,
                                os = os,
                                vc = vc,
                                av = av,
                                tag = tag
                            )
                        },
                        mapper = { converter.convert(requireNotNull(it.body)) }
                    )
                }
            )
        }
    }

    /** Textbook */
    override suspend fun getTextbook(): TextbookBody2 = withContext(dispatchers.getIoDispatcher()) {
        // Availability and connectivity are checked before the cache, so either failure throws
        // even when a textbook is cached.
        DateParser.checkTutorialsAvailable(environment)
        checkConnection()

        // `.also` binds to getTextbookInternal() alone, so only a freshly loaded textbook is
        // written back. A cache hit is returned without being saved again.
        cache.getTextbook() ?: getTextbookInternal()
            .also { textbookBody -> cache.setTextbook(textbookBody) }
    }

    /**
     * Empties the whole LessonCache, so every later load of any content kind goes back to the
     * network.
     */
    override suspend fun clearCache() {
        cache.clear()
    }

    /**
     * The courses toggle selects the endpoint. When it is off, getTextbookOld is called and
     * TextbookBodyOldMapper is used; when it is on, getTextbook and TextbookBodyMapper are used.
     * Both branches return TextbookBody2, check the response with TUTORIAL_UNAVAILABLE and reject
     * a null body.
     */
    private suspend fun getTextbookInternal(): TextbookBody2 {
        return if (!environment.isCoursesSectionEnabled()) {
            val response = tutorialApi.getTextbookOld(
                rqUid = ApolloParam.rqUid(),
                rsTm = ApolloParam.rsTm(),
                os = "Android",
                vc = Build.VERSION.SDK_INT.toString(),
                av = appConfig.name
            )
            DateParser.checkResponse(environment, response, ErrorType.TUTORIAL_UNAVAILABLE)
            val textbook = requireNotNull(response.body)
            textbookConverterOld.convert(textbook)
        } else {
            val response = tutorialApi.getTextbook(
                rqUid = ApolloParam.rqUid(),
                rsTm = ApolloParam.rsTm(),
                os = "Android",
                vc = Build.VERSION.SDK_INT.toString(),
                av = appConfig.name
            ).also { DateParser.checkResponse(environment, it, ErrorType.TUTORIAL_UNAVAILABLE) }
            val textbook = requireNotNull(response.body)
            textbookConverter.convert(textbook)
        }
    }
}
