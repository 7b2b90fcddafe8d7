/*
 * Models a reaction parsed from JSON: a nullable system name, title and value, all strings, with
 * no sample instance.
 */
package inv.feature.infoservice.welvelio.impl.data.models.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Keep
public data class WelveLioReactionResponse(
    @Json(name = "systemName")
    val systemName: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "value")
    val value: String?
)
