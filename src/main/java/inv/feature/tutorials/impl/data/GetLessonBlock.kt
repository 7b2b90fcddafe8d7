/*
 * Loads a lesson through the repository. It first checks the environment, the tag for lessonKey
 * and the connection, then builds two fetch lambdas, one taking a numeric id and one a string key.
 * Both lambdas, together with lessonId and lessonKey, go to fetchContent. The two lambdas share
 * the same cache read, cache write, network call and conversion.
 */
package inv.feature.tutorials.impl.data

import app.clicks.DateParser
import inv.feature.tutorials.impl.data.model.response.lesson.LessonResponse

internal class GetLessonBlock(
    private val repository: TutorialRepositoryImpl,
    private val lessonKey: String,
    private val lessonId: Int?,
) {

    /**
     * with(repository) makes environment, cache, tutorialApi, mapper and the helper calls resolve
     * against the repository.
     */
    suspend operator fun invoke(): Any? = with(repository) {
        DateParser.check(environment)
        checkTagEnabled(lessonKey)
        checkConnection()
        val byIdBlock: suspend (Int) -> Any? = fetchContentBlockById@{
            // The conversion throws IllegalArgumentException when response.body is null.
            return@fetchContentBlockById getContent(
                id = it,
                fromCache = { cache.getLesson(it) },
                saveToCache = cache::putLesson,
                fromNet = tutorialApi::getLesson,
                convert = { response: LessonResponse ->
                    mapper.convert(
                        requireNotNull(response.body)
                    )
                }
            )
        }
        // Same steps as byIdBlock, except that the String key is passed to getContent as the id.
        val byKeyBlock: suspend (String) -> Any? = fetchContentBlockByTag@{
            return@fetchContentBlockByTag getContent(
                id = it,
                fromCache = { cache.getLesson(it) },
                saveToCache = cache::putLesson,
                fromNet = tutorialApi::getLesson,
                convert = { response: LessonResponse ->
                    mapper.convert(
                        requireNotNull(response.body)
                    )
                }
            )
        }
        fetchContent(
            lessonId = lessonId,
            lessonKey = lessonKey,
            fetchContentBlockById = byIdBlock,
            fetchContentBlockByTag = byKeyBlock,
        )
    }
}
