/*
 * Pairs a change-type string with a Text value. @JvmField exposes changeType to Java as a plain
 * field.
 */
package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ChangeText(
    @JvmField
    @Json(name = "changeType") val changeType: String,
    @Json(name = "value") val value: Text
)
