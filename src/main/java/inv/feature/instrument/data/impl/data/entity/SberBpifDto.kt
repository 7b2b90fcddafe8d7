package inv.feature.instrument.data.impl.data.entity

import json.JsonClass
import json.JsonName

/**
 * The JSON key classcode is lower-case; all three fields are required.
 */
@JsonClass(generateAdapter = true)
internal data class SberBpifDto(
    @JsonName(name = "classcode")
    val classCode: String,
    @JsonName(name = "ticker")
    val ticker: String,
    @JsonName(name = "name")
    val name: String,
)
