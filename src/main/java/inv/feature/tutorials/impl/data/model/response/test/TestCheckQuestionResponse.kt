/*
 * Wraps the check-question body that Moshi finds under the JSON key body.
 */
package inv.feature.tutorials.impl.data.model.response.test

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestCheckQuestionResponse(
    @Json(name = "body")
    val body: TestCheckQuestionBody
)
