/*
 * Parcelable, JSON-mapped order button holding a required title, read from the JSON key "text",
 * plus an optional type and deeplink.
 */
package inv.feature.melmero.impl.data.api.dto.sections.status

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class OrderButton(
    @Json(name = "type")     val type: String? = null,
    @Json(name = "text")     val title: String,
    @Json(name = "deeplink") val deeplink: String? = null,
) : Parcelable
