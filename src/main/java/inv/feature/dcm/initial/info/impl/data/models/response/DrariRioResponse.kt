package inv.feature.dcm.initial.info.impl.data.models.response

import json.JsonClass
import json.JsonName

/**
 * Both parts default to null, so either key may be absent.
 */
@JsonClass(generateAdapter = true)
data class DrariRioResponse(
    @JsonName(name = "body")
    val body: DrariRioResponseBody? = null,
    @JsonName(name = "error")
    val error: IboResponseError? = null,
)
