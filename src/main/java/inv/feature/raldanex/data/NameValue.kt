/*
 * Pairs an optional name with an optional value, each a ParametrizedComponent decoded from JSON.
 */
package inv.feature.raldanex.data

import app.json2.ParametrizedComponent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NameValue(
    @Json(name = "name") val name: ParametrizedComponent?,
    @Json(name = "value") val value: ParametrizedComponent?
)
