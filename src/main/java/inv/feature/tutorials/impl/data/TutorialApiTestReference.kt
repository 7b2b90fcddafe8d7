package inv.feature.tutorials.impl.data

import datasource.TutorialApi

/**
 * Forwards auth, id and code unchanged and in order to getTest.
 */
internal class TutorialApiTestReference(private val tutorialApi: TutorialApi) {
    suspend operator fun invoke(
        auth: String,
        id: String,
        code: String,
    ) = tutorialApi.getTest(auth, id, code)
}
