/*
 * Holds one alert's content parsed from JSON: a required title, image and primary action button,
 * plus an optional subtitle and secondary button.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileAccountAlertContentField(
    @Json(name = "title")
    val title: String,
    @Json(name = "subtitle")
    val subTitle: String?,
    @Json(name = "image")
    val image: ProfileAccountImage,
    @Json(name = "actionButton")
    val actionButton: ProfileActionButton,
    @Json(name = "actionButtonSecondary")
    val actionButtonSecondary: ProfileActionButton?,
)
