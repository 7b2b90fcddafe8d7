package inv.feature.portfolio.main.composite.impl.composite.model

import serialization.JsonClass
import serialization.JsonName

/**
 * Both keys are required and non-null; the JSON key "button" fills buttonTitle.
 */
@JsonClass(generateAdapter = true)
data class AssetsButtonGroup(@JsonName(name = "button") val buttonTitle: String,
                             @JsonName(name = "nameSpace") val nameSpace: String)
