/*
 * Holds one button entry, read from the required non-null JSON strings "button" and "nameSpace".
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AssetsButtonGroup(@Json(name = "button") val buttonTitle: String,
                             @Json(name = "nameSpace") val nameSpace: String)
