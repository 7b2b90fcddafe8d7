/*
 * Holds one question: its id, text, an answer subtype string, its answer options, and two image
 * link strings that, unlike the other fields, may be null.
 */
package inv.feature.tutorials.impl.data.model.response.test

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestQuestion(
    @Json(name = "questionId")
    val questionId: Int,
    @Json(name = "questionText")
    val questionText: String,
    @Json(name = "answerSubtype")
    val answerSubtype: String,
    @Json(name = "answerOptions")
    val answerOptions: List<TestAnswer>,
    @Json(name = "imageLinkLight")
    val imageLinkLight: String?,
    @Json(name = "imageLinkDark")
    val imageLinkDark: String?
)
