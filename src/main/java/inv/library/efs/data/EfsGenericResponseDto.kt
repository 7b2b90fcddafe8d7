package inv.library.efs.data

import json.JsonModel
import json.JsonName

/**
 * Only success is required; body, messages and error may be null or missing.
 */
@JsonModel(generateAdapter = true)
data class EfsGenericResponseDto<T>(
    @JsonName(name = "success") val success: Boolean,
    @JsonName(name = "body") val body: T?,
    @JsonName(name = "messages") val messages: List<EfsMessageDto>?,
    @JsonName(name = "error") val error: EfsErrorDto?
)
