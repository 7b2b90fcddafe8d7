/*
 * JSON request body with the app version and platform, using a Moshi-generated adapter and the
 * given key names.
 */
package inv.feature.infoservice.core.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AppDataRequest(
    @Json(name = "appVersion") val appVersion: String,
    @Json(name = "platform") val platform: AppDataPlatform
)
