/*
 * Models a named, typed parameter parsed from JSON, where value stays a string whatever type says.
 */
package inv.feature.infoservice.welvelio.impl.data.models.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Keep
public data class WelveLioParameterResponse(
    @Json(name = "systemName")
    val systemName: String?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "value")
    val value: String?
) {
    public companion object {
        /**
         * The sample pairs potentialGrowth with type PERCENT and value "42", so a numeric value
         * arrives as text that the consumer must parse.
         */
        @JvmField
        val FAKE: WelveLioParameterResponse = WelveLioParameterResponse(
            systemName = "potentialGrowth",
            type = "PERCENT",
            value = "42"
        )
    }
}
