package inv.feature.portfolio.main.composite.impl.data.model

import jsonmapping.JsonClass
import jsonmapping.JsonName

/**
 * On the wire these are the lowercase JsonName strings, not the constant names.
 */
@JsonClass(generateAdapter = false)
enum class ErrorPropertyDto {
    @JsonName(name = "value")
    VALUE,
    @JsonName(name = "profit")
    PROFIT
}
