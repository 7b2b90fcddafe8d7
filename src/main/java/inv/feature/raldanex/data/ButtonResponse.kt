package inv.feature.raldanex.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Every field is nullable, so any subset of keys decodes.
 */
@JsonClass(generateAdapter = true)
internal data class ButtonResponse(
    @Json("deepLink") val deepLink: String?,
    @Json("description") val description: String?,
    @Json("icon") val icon: IconResponse?,
)
