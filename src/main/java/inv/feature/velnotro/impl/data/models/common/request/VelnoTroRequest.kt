package inv.feature.velnotro.impl.data.models.common.request

import jsonbind.JsonClass
import jsonbind.JsonName

/**
 * Wrapper whose only JSON key is "rq"; a body without it is rejected.
 */
@JsonClass(generateAdapter = true)
data class VelnoTroRequest(
    @JsonName(name = "rq")
    val rq: VelnoTroRq,
)
