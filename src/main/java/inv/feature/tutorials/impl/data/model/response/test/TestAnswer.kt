/*
 * Holds one answer choice, an integer id and its text, which Moshi reads from the JSON keys of the
 * same names.
 */
package inv.feature.tutorials.impl.data.model.response.test

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestAnswer(
    @Json(name = "id")
    val id: Int,
    @Json(name = "answerOptionText")
    val answerOptionText: String
)
