/*
 * Holds a content id and its list of test questions, which Moshi reads from JSON.
 */
package inv.feature.tutorials.impl.data.model.response.test

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestBody(
    @Json(name = "contentId")
    val contentId: Int,
    @Json(name = "questions")
    val questions: List<TestQuestion>
)
