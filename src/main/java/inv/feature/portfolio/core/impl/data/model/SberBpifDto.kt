package inv.feature.portfolio.core.impl.data.model

import json.JsonClass
import json.JsonName

@JsonClass(generateAdapter = true)
data class SberBpifDto(
    @JsonName(name = "classcode")
    val classCode: String,
    @JsonName(name = "ticker")
    val ticker: String,
    @JsonName(name = "name")
    val name: String
)
