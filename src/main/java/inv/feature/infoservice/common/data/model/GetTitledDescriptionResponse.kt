package inv.feature.infoservice.common.data.model

import androidx.annotation.Keep
import jsonbinding.JsonClass
import jsonbinding.JsonName

/**
 * Both fields are required: a missing or null title or description fails parsing.
 */
@JsonClass(generateAdapter = true)
@Keep
public data class GetTitledDescriptionResponse(
    @JsonName(name = "title")
    public val title: String,
    @JsonName(name = "description")
    public val description: String,
)
