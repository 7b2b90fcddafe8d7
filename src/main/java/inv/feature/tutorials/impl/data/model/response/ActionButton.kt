/*
 * Holds one action button parsed from JSON, with action type, link and button name all required
 * non-null strings.
 */
package inv.feature.tutorials.impl.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActionButton(
    @Json(name = "actionType")
    val actionType: String,

    @Json(name = "link")
    val link: String,

    @Json(name = "buttonName")
    val buttonName: String
)
