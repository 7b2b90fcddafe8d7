package inv.feature.instrument.data.impl.data.entity

import androidx.annotation.Keep
import json.JsonClass
import json.JsonName

/**
 * The JSON key naufor maps to naufors. The ESG list is optional.
 */
@Keep
@JsonClass(generateAdapter = true)
internal data class NoticesDto(
    @JsonName(name = "naufor")
    val naufors: List<NauforDto>,

    @JsonName(name = "esg")
    val esgs: List<EsgPrincipleDto>?,
)
