/*
 * Moshi model for a piece of text and its format label; either JSON field may be absent or null.
 */
package inv.feature.infoservice.sollevel.impl.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
data class FormattedContentResponse(
    @Json(name = "contentFormat")
    val format: String?,
    @Json(name = "content")
    val content: String?,
) {
    internal companion object
}
