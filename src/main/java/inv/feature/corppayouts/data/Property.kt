/*
 * Holds an optional info and an optional name-value pair, read from the keys info and nameValue,
 * as a RaldaNexItem.
 */
package inv.feature.corppayouts.data

import inv.feature.raldanex.data.Info
import inv.feature.raldanex.data.NameValue
import payoutsapi.RaldaNexItem
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Property(
    @Json(name = "info")
    val info: Info?,
    @Json(name = "nameValue")
    val nameValue: NameValue?,
) : RaldaNexItem
