/*
 * Holds one checkable row with a required title and subtitle and optional selected and disabled
 * flags, which stay null when absent.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileAccountCheckableField(
    @Json(name = "title")
    val title: String,
    @Json(name = "subtitle")
    val subTitle: String,
    @Json(name = "selected")
    val isChecked: Boolean?,
    @Json(name = "disabled")
    val isDisabled: Boolean?,
)
