package inv.feature.corppayouts.data

import network.ApiModel
import serialization.JsonClass
import serialization.JsonName

/**
 * The JSON key deepLink maps to the property deeplink, which has different casing.
 */
@JsonClass(generateAdapter = true)
data class ScreenButton(
    @JsonName(name = "nameValue")
    val nameValue: NameValue,
    @JsonName(name = "deepLink")
    val deeplink: String,
) : ApiModel
