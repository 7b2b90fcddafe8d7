/*
 * Carries one error entry read from JSON. property and type use ErrorPropertyDto and ErrorTypeDto,
 * currency is required, and periodType may be absent or null.
 */
package inv.feature.portfolio.main.composite.impl.data.model.assetSection

import inv.feature.portfolio.main.composite.impl.data.model.ErrorPropertyDto
import inv.feature.portfolio.main.composite.impl.data.model.ErrorTypeDto
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AssetErrorDto(
    @Json(name = "property")
    val property: ErrorPropertyDto,
    @Json(name = "type")
    val type: ErrorTypeDto,
    @Json(name = "periodType")
    val periodType: String?,
    @Json(name = "currency")
    val currency: String,
)
