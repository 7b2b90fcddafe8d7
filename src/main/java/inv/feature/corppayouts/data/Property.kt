package inv.feature.corppayouts.data

import network.ApiModel
import serialization.JsonClass
import serialization.JsonName

/**
 * Both fields are nullable, so an empty object parses to Property(null, null).
 */
@JsonClass(generateAdapter = true)
data class Property(
    @JsonName(name = "info")
    val info: Info?,
    @JsonName(name = "nameValue")
    val nameValue: NameValue?,
) : ApiModel
