/*
 * Fetches a test by id through the repository's getContent, with no cache read or cache write. The
 * test is loaded with tutorialApi.getTest, and its required non-null body is converted by
 * unusedMapper.
 */
package inv.feature.tutorials.impl.data

import inv.feature.tutorials.impl.data.model.response.test.TestResponse

internal class GetTestBlock(private val repository: TutorialRepositoryImpl) {
    suspend operator fun invoke(testId: Int): Any? = with(repository) {
        getContent<Int, TestResponse, Any?>(
            testId,
            null,
            saveToCache = null,
            tutorialApi::getTest,
            { testResponse ->
                unusedMapper.convert(
                    requireNotNull(testResponse.body)
                )
            },
        )
    }
}
