/*
 * Callable wrapper that passes auth, id and code unchanged to tutorialApi.getTest and returns its
 * result.
 */
package inv.feature.tutorials.impl.data

import tutorialdata.TutorialApi

internal class TutorialApiTestReference(private val tutorialApi: TutorialApi) {
    suspend operator fun invoke(
        auth: String,
        id: String,
        code: Int,
    ) = tutorialApi.getTest(auth, id, code)
}
