/*
 * Holds a profile action button: required label text and link, plus a style that may be null.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileActionButton(
    @Json(name = "buttonText")
    val buttonText: String,
    @Json(name = "link")
    val link: String,
    @Json(name = "buttonStyle")
    val buttonStyle: String?
)
