/*
 * Describes one button item, read from the optional JSON keys iconUrl and nameValue, and usable as
 * a RaldaNexItem.
 */
package inv.feature.raldanex.data

import payoutsapi.RaldaNexItem
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import items.GetSelectionQuery

@JsonClass(generateAdapter = true)
data class Button(
    @Json(name = "iconUrl") val icon: IconResponse?,
    @Json(name = "nameValue") val nameValue: NameValue?,
) : RaldaNexItem
