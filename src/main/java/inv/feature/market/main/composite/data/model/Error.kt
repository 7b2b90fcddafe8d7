/*
 * Error entry with a description and a field name, both required and non-null in JSON.
 */
package inv.feature.market.main.composite.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Error(

    @Json(name = "desc")
    val desc: String,

    @Json(name = "field")
    val field: String
)
