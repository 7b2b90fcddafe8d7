package inv.feature.portfolio.main.composite.impl.data.model

import jsonmapping.JsonClass
import jsonmapping.JsonName

/**
 * Serialized as "absent" or "incorrect"; renaming constants leaves the JSON unchanged.
 */
@JsonClass(generateAdapter = false)
enum class ErrorTypeDto {
    @JsonName(name = "absent")
    ABSENT,

    @JsonName(name = "incorrect")
    INCORRECT
}
