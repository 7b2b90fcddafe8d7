/*
 * Describes one notice entry with four required text fields, typeName, mainType, country and
 * title, each mapped to a JSON key of the same name.
 */
package inv.feature.instrument.data.impl.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@Keep
@JsonClass(generateAdapter = true)
internal data class NauforDto(
    @Json(name = "typeName")
    val typeName: String,
    @Json(name = "mainType")
    val mainType: String,
    @Json(name = "country")
    val country: String,
    @Json(name = "title")
    val title: String
)
