/*
 * Holds title and description strings read from JSON keys of the same names; both are required and
 * non-null.
 */
package inv.feature.infoservice.common.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Keep
public data class GetTitledDescriptionResponse(
    @Json(name = "title")
    public val title: String,
    @Json(name = "description")
    public val description: String,
)
