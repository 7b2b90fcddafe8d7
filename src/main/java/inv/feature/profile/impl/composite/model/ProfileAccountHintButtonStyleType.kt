/*
 * Lists the hint button styles; JSON carries each constant's @Json name, while getValue returns
 * its separate integer code, for example 0 for BRAND.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
internal enum class ProfileAccountHintButtonStyleType(private val value: Int) {
    @Json(name = "BRAND")
    BRAND(0),

    @Json(name = "BASE")
    BASE(1),

    @Json(name = "WARNING")
    WARNING(2),
    ;

    fun getValue(): Int = value
}
