/*
 * Pairs a required name-value with a required deep link, read from the keys nameValue and
 * deepLink, as a RaldaNexItem.
 */
package inv.feature.corppayouts.data

import inv.feature.raldanex.data.NameValue
import payoutsapi.RaldaNexItem
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ScreenButton(
    @Json(name = "nameValue")
    val nameValue: NameValue,
    @Json(name = "deepLink")
    val deeplink: String,
) : RaldaNexItem
