/*
 * Optional socketUrl and namespace strings; each stays null when the JSON omits it or sets it to
 * null.
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import composite.CompositeScreen

@JsonClass(generateAdapter = true)
data class PortfolioScreenData(
  @Json(name = "socketUrl") val socketUrl: String?,
  @Json(name = "namespace") val namespace: String?,
) : CompositeScreen.ScreenResultData
