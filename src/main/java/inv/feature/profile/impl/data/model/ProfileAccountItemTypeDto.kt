/*
 * Maps the JSON strings IIA, BROKERAGE and CLOSED to account kinds, using Moshi's built-in enum
 * handling rather than a generated adapter.
 */
package inv.feature.profile.impl.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ProfileAccountItemTypeDto {
    @Json(name = "IIA")
    IIA,
    @Json(name = "BROKERAGE")
    BROKERAGE,
    @Json(name = "CLOSED")
    CLOSED,
}
