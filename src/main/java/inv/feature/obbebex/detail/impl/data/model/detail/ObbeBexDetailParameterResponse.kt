/*
 * Holds one displayed parameter: its value, a hint title and a hint text, any of which may be
 * null.
 */
package inv.feature.obbebex.detail.impl.data.model.detail

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ObbeBexDetailParameterResponse(

    @Json(name = "value") val value: String?,

    @Json(name = "hintTitle") val hintTitle: String?,

    @Json(name = "hintText") val hintText: String?,
)
