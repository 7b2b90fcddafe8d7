package inv.feature.tutorials.impl.data.model.response.test

import pg.g_2
import pg.h_2

/**
 * Only the two image links are nullable. The other four fields can never hold null.
 */
@h_2(generateAdapter = true)
data class TestQuestion(
    @g_2(name = "questionId")
    val questionId: Int,
    @g_2(name = "questionText")
    val questionText: String,
    @g_2(name = "answerSubtype")
    val answerSubtype: String,
    @g_2(name = "answerOptions")
    val answerOptions: List<TestAnswer>,
    @g_2(name = "imageLinkLight")
    val imageLinkLight: String?,
    @g_2(name = "imageLinkDark")
    val imageLinkDark: String?
)
