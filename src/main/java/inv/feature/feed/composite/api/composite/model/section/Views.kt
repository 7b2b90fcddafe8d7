/*
 * Wraps one Text that is read from and written to the JSON key content.
 */
package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Views(@Json(name = "content") val content: Text)
