/*
 * Holds a test result's status, feedback header, feedback text and a list of actions, all required
 * and non-null once parsed.
 */
package inv.feature.tutorials.impl.data.model.response.test

import inv.feature.tutorials.impl.data.model.response.ActionButton
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class TestResultBody(
    @Json(name = "testStatus") val testStatus: String,
    @Json(name = "feedbackHeader") val feedbackHeader: String,
    @Json(name = "feedbackBody") val feedbackBody: String,
    @Json(name = "actions") val actions: List<ActionButton>,
)
