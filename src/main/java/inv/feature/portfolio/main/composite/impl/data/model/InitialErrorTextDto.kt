package inv.feature.portfolio.main.composite.impl.data.model

import jsonmapping.JsonClass
import jsonmapping.JsonName

/**
 * errorId and text are required; additionalText may be missing or null.
 */
@JsonClass(generateAdapter = true)
data class InitialErrorTextDto(
    @JsonName(name = "errorId")
    val errorId: String,

    @JsonName(name = "text")
    val text: String,

    @JsonName(name = "additionalText")
    val additionalText: String?
)
