/*
 * Platform values for AppDataRequest, serialized by Moshi's built-in enum handling under their
 * constant names.
 */
package inv.feature.infoservice.core.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = false)
enum class AppDataPlatform {
    IOS,
    ANDROID
}
