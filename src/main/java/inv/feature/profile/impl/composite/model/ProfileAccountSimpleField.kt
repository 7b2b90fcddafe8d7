/*
 * Describes one account field: a required title and image, plus an optional subtitle, link,
 * chevron flag and status, mapped from the JSON keys named in the annotations.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ProfileAccountSimpleField constructor(
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subTitle: String?,
    @Json(name = "image") val image: ProfileAccountImage,
    @Json(name = "link") val link: String?,
    @Json(name = "isChevronVisible") val isChevronVisible: Boolean?,
    @Json(name = "status") val status: ProfileAccountSimpleFieldStatus?,
)
