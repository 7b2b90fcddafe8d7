/*
 * Describes an image by its required value and optional style; isRemoteSource becomes false when
 * the key is absent, but an explicit null stays null.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileAccountImage(
    @Json(name = "isRemoteSource") val isRemoteSource: Boolean? = false,
    @Json(name = "style") val style: String?,
    @Json(name = "value") val value: String,
)
