/*
 * Wraps one required TestResultBody as the body of a result response.
 */
package inv.feature.tutorials.impl.data.model.response.test

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class TestResultResponse(
    @Json(name = "body") val body: TestResultBody,
)
