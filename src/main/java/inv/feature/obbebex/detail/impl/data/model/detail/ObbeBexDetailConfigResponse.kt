/*
 * Moshi model holding a string-to-string content map; @Keep keeps the class through code
 * shrinking.
 */
package inv.feature.obbebex.detail.impl.data.model.detail

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ObbeBexDetailConfigResponse(
    @Json(name = "content")
    val content: Map<String, String>,
)
