/*
 * Wraps a single integer id read from a JSON object's id key.
 */
package inv.feature.tutorials.impl.data.model.response.test

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestCheckQuestionItem(
    @Json(name = "id")
    val id: Int
)
