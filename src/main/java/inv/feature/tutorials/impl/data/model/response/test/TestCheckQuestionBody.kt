/*
 * Holds a feedback string and a list of answer-option items, each of which carries only an id,
 * read by Moshi from JSON.
 */
package inv.feature.tutorials.impl.data.model.response.test

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestCheckQuestionBody(
    @Json(name = "answersFeedback")
    val answersFeedback: String,
    @Json(name = "correctAnswerOptions")
    val correctAnswerOptions: List<TestCheckQuestionItem>
)
