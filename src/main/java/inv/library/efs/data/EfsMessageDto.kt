package inv.library.efs.data

import json.JsonModel
import json.JsonName

/**
 * All five fields are required and non-null, and type must parse as a MessageType.
 */
@JsonModel(generateAdapter = true)
data class EfsMessageDto(
    @JsonName(name = "title") val title: String,
    @JsonName(name = "text") val text: String,
    @JsonName(name = "type") val type: MessageType,
    @JsonName(name = "code") val code: String,
    @JsonName(name = "uuid") val uuid: String
)
