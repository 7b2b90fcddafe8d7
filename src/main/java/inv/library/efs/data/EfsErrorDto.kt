package inv.library.efs.data

import json.JsonModel
import json.JsonName

/**
 * uuid, code and text are required; system and title default to null when absent.
 */
@JsonModel(generateAdapter = true)
data class EfsErrorDto(
    @JsonName(name = "uuid") val uuid: String,
    @JsonName(name = "code") val code: String,
    @JsonName(name = "text") val text: String,
    @JsonName(name = "system") val system: String? = null,
    @JsonName(name = "title") val title: String? = null
)
