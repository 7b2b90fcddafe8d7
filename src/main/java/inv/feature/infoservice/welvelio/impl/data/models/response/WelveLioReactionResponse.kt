package inv.feature.infoservice.welvelio.impl.data.models.response

import androidx.annotation.Keep
import json.JsonClass
import json.JsonName

/**
 * Unlike its siblings, this response has no FAKE instance, and every field is nullable.
 */
@JsonClass(generateAdapter = true)
@Keep
public data class WelveLioReactionResponse(
    @JsonName("systemName")
    val systemName: String?,
    @JsonName("title")
    val title: String?,
    @JsonName("value")
    val value: String?
)
