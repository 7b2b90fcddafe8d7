package inv.feature.tutorials.impl.data.model.response.test

import pg.g_2
import pg.h_2

/**
 * Both fields are required when read through its adapter. Each correctAnswerOptions entry carries
 * only an id.
 */
@h_2(generateAdapter = true)
data class TestCheckQuestionBody(
    @g_2(name = "answersFeedback")
    val answersFeedback: String,
    @g_2(name = "correctAnswerOptions")
    val correctAnswerOptions: List<TestCheckQuestionItem>
)
