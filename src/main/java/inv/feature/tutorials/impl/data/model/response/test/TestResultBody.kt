package inv.feature.tutorials.impl.data.model.response.test

import inv.feature.tutorials.impl.data.model.response.ActionButton
import serialization.JsonClass
import serialization.JsonName

/**
 * All four fields are required; a payload missing any of them, or holding null, fails to parse.
 */
@JsonClass(generateAdapter = true)
data class TestResultBody(
    @JsonName(name = "testStatus") val testStatus: String,
    @JsonName(name = "feedbackHeader") val feedbackHeader: String,
    @JsonName(name = "feedbackBody") val feedbackBody: String,
    @JsonName(name = "actions") val actions: List<ActionButton>,
)
