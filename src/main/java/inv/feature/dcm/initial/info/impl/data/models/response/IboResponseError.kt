package inv.feature.dcm.initial.info.impl.data.models.response

import json.JsonClass
import json.JsonName

/**
 * All three fields are required, non-null strings with no defaults.
 */
@JsonClass(generateAdapter = true)
data class IboResponseError(
    @JsonName(name = "code")
    val code: String,
    @JsonName(name = "title")
    val title: String,
    @JsonName(name = "message")
    val message: String,
)
