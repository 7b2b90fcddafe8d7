/*
 * Describes one section: a list of field items and a title, both required, plus an expand flag and
 * a string map that become false and empty when they are absent from JSON.
 */
package inv.feature.raldanex.data

import payoutsapi.RaldaNexItem
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import form.GetSelectionQuery

@JsonClass(generateAdapter = true)
internal data class Section(
    @Json(name = "expand")
    val expand: Boolean = false,
    @Json(name = "fields")
    val fields: List<RaldaNexItem>,
    @Json(name = "params")
    val params: Map<String, String> = emptyMap(),
    @Json(name = "title")
    val title: TitleResponse,
)
