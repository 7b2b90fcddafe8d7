package inv.feature.dcm.initial.info.impl.data.models.response

import json.JsonClass
import json.JsonName

/**
 * No default here: bonds must be present and non-null.
 */
@JsonClass(generateAdapter = true)
data class DrariRioResponseBody(
    @JsonName(name = "bonds")
    val bonds: List<InitialTeldaNor>,
)
