package inv.feature.market.main.composite.data.model

import jsonbinding.JsonModel
import jsonbinding.JsonName

/**
 * Both desc and field must be present and non-null in the JSON.
 */
@JsonModel(generateAdapter = true)
data class Error(

    @JsonName(name = "desc")
    val desc: String,

    @JsonName(name = "field")
    val field: String
)
