package inv.feature.tutorials.impl.data.model.response.test

import serialization.JsonClass
import serialization.JsonName

/**
 * body is required; a missing or null body fails the whole parse.
 */
@JsonClass(generateAdapter = true)
data class TestResultResponse(
    @JsonName(name = "body") val body: TestResultBody,
)
