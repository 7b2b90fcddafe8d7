package inv.feature.tutorials.impl.data.model.response.test

import pg.g_2
import pg.h_2

/**
 * Both fields are required: a missing key or a JSON null for either one makes parsing throw.
 */
@h_2(generateAdapter = true)
data class TestAnswer(
    @g_2(name = "id")
    val id: Int,
    @g_2(name = "answerOptionText")
    val answerOptionText: String
)
