/*
 * Describes one portfolio error with a required property, error type and currency, and an optional
 * period type string; the JSON key type maps to errorType.
 */
package inv.feature.portfolio.main.composite.impl.data.model.socket

import inv.feature.portfolio.main.composite.impl.data.model.ErrorPropertyDto
import inv.feature.portfolio.main.composite.impl.data.model.ErrorTypeDto
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PortfolioErrorDto(
    @Json(name = "property") val property: ErrorPropertyDto,
    @Json(name = "type") val errorType: ErrorTypeDto,
    @Json(name = "periodType") val periodType: String?,
    @Json(name = "currency") val currency: String,
)
