/*
 * The status of a field: a required title read from the JSON key text, plus an optional style.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ProfileAccountSimpleFieldStatus constructor(
    @Json(name = "text") val title: String,
    @Json(name = "style") val style: String?,
)
